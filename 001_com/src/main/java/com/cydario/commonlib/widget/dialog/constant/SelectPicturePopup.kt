package com.cydario.commonlib.widget.dialog.constant

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import com.cydario.baselib.help.BitmapUtils
import com.cydario.commonlib.R
import com.cydario.commonlib.helper.GlideEngine
import com.cydario.commonlib.helper.ext.gone
import d.a.a.b
import d.a.a.p.h.g_2
import d.f.a.a.k0
import d.f.a.a.r0.a

/**
 * Bottom sheet for picking a picture from the gallery or camera, and for saving the image at url
 * when there is one.
 */
@SuppressLint("ViewConstructor")
class SelectPicturePopup(context: Context, val url: String?) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_picture_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvPhoto).setOnClickListener {
            selectImage()
            dismiss()
        }

        findViewById<TextView>(R.id.tvCamrea).setOnClickListener {
            openCamera()
            dismiss()
        }

        // Saving is only offered when there is an image to save
        findViewById<TextView>(R.id.tvSave).apply {
            // Only a null url hides the save option; an empty string still shows it.
            if (url == null) {
                gone(this)
            } else {
                setOnClickListener {
                    save()
                    dismiss()
                }
            }
        }



        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The context must be an AppCompatActivity, otherwise this cast throws when the camera option
     * is tapped.
     */
    private fun openCamera() {
        (k0.a(context as AppCompatActivity).f(a.q())).let {
            it.d(GlideEngine.createGlideEngine())
            it.f(false)
            it.i(true)
            it.h(true)
            // Same 1:1 values as the gallery picker, so both paths produce matching results.
            it.t(1, 1)
            it.c(true)
            it.r(true)
            it.n(100)
            it.p(true)
            // 909 identifies the camera result, separate from the 188 used by the gallery picker,
            // so the activity can tell the two apart.
            it.b(909)
        }
    }

    private fun save() {
        // The fallback resource is used only for a null url; an empty string is passed to the
        // loader as is.
        b.u(context).b().y0(url ?: R.drawable.nim_image_download_failed).p0(object :
            g_2<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: d.a.a.p.i.b<in Bitmap>?) {
                BitmapUtils.saveBmp2Gallery(
                    context,
                    resource,
                    "haiou_image_${System.currentTimeMillis()}"
                )
            }
        })
    }

    /**
     * Like openCamera, this requires the context to be an AppCompatActivity.
     */
    private fun selectImage() {
        (k0.a(context as AppCompatActivity).g(a.q())).let {
            it.d(GlideEngine.createGlideEngine())

            it.m(1)
            it.e(4)
            it.f(false)

            it.k(false)
            it.l(true)
            it.q(1)


            it.g(false)
            it.i(true)
            it.h(true)
            it.t(1, 1)
            it.j(false)
            it.c(true)
            it.r(true)
            it.n(100)
            it.p(true)
            // 188 is the code the gallery result comes back with; it has to match the check in the
            // activity that receives it.
            it.b(188)
        }
    }
}
