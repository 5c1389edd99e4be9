/*
 * Bottom sheet that offers to save an image to the gallery or to cancel. Tapping save starts a
 * Glide bitmap load and dismisses the popup at once. The image is written later in
 * onResourceReady, and only that callback is overridden, so a failed load writes nothing.
 */
package com.cydario.commonlib.widget.dialog.constant

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import com.cydario.baselib.help.BitmapUtils
import com.cydario.baselib.other.isEmptyBase
import com.cydario.commonlib.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

@SuppressLint("ViewConstructor")
class SaveImagePopup(context: Context, val url: String?) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_save_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.tvSave).setOnClickListener {
            save()
            dismiss()
        }

        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    private fun save() {
        // When url.isEmptyBase() is true, the bundled default avatar is loaded instead, so a save
        // still writes an image.
        com.bumptech.glide.Glide.with(context).asBitmap().load(if (url.isEmptyBase()) R.mipmap.base_def_avatar else url).into(object :
            SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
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
