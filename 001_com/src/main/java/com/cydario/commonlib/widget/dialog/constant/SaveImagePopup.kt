package com.cydario.commonlib.widget.dialog.constant

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import com.cydario.baselib.help.BitmapUtils
import com.cydario.baselib.other.isEmptyBase
import com.cydario.commonlib.R
import d.a.a.p.h.g_2
import d.a.a.p.i.b

/**
 * Bottom sheet offering to save the image at url to the gallery, or to cancel.
 */
@SuppressLint("ViewConstructor")
class SaveImagePopup(context: Context, val url: String?) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_save_layout
    }

    override fun onCreate() {
        super.onCreate()
        // save only starts an asynchronous load, so the popup is dismissed before the image is
        // written.
        findViewById<AppCompatTextView>(R.id.tvSave).setOnClickListener {
            save()
            dismiss()
        }

        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    private fun save() {
        // An empty url falls back to the bundled default avatar, so saving always has an image
        // source.
        d.a.a.b.u(context).b().y0(if (url.isEmptyBase()) R.mipmap.base_def_avatar else url).p0(object :
            g_2<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: b<in Bitmap>?
            ) {
                BitmapUtils.saveBmp2Gallery(
                    context,
                    resource,
                    "common_image_${System.currentTimeMillis()}"
                )
            }
        })
    }
}
