/*
 * Bottom sheet for picking a picture from the gallery, taking one with the camera, saving the
 * current image or cancelling. The gallery and camera entries each configure a PictureSelector
 * request and launch it for a result. The picked or captured image therefore goes back to the
 * hosting activity under the given request code, not to this popup. Each entry dismisses the popup
 * right after starting its action.
 */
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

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
            // Only null hides this entry, so an empty url still shows it.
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

    private fun openCamera() {
        (PictureSelector.create(context as AppCompatActivity).openCamera(PictureMimeType.ofImage())).let {
            it.imageEngine(GlideEngine.createGlideEngine())
            it.isAndroidQTransform(false)
            it.isEnableCrop(true)
            it.isCompress(true)
            // Cropping uses a 1:1 ratio with free-style cropping enabled, the same as the gallery
            // path.
            it.withAspectRatio(1, 1)
            it.freeStyleCropEnabled(true)
            it.showCropFrame(true)
            it.minimumCompressSize(100)
            it.previewEggs(true)
            // The result arrives with PictureConfig.REQUEST_CAMERA, so the activity has to tell it
            // apart from the CHOOSE_REQUEST code that selectImage uses.
            it.forResult(PictureConfig.REQUEST_CAMERA)
        }
    }

    private fun save() {
        // Loads url as a bitmap and, once Glide delivers it, writes it to the gallery under a name
        // with a millisecond timestamp.
        Glide.with(context).asBitmap().load(url ?: R.drawable.nim_image_download_failed).into(object :
            SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                BitmapUtils.saveBmp2Gallery(
                    context,
                    resource,
                    "haiou_image_${System.currentTimeMillis()}"
                )
            }
        })
    }

    private fun selectImage() {
        (PictureSelector.create(context as AppCompatActivity).openGallery(PictureMimeType.ofImage())).let {
            it.imageEngine(GlideEngine.createGlideEngine())

            // Single selection allows at most one image, shown in a four-column grid.
            it.maxSelectNum(1)
            it.imageSpanCount(4)
            it.isAndroidQTransform(false)

            it.isPreviewVideo(false)
            it.isZoomAnim(true)
            it.selectionMode(PictureConfig.SINGLE)


            // The camera tile inside the gallery is turned off and GIFs are excluded, which leaves
            // still images only.
            it.isCamera(false)
            it.isEnableCrop(true)
            it.isCompress(true)
            it.withAspectRatio(1, 1)
            it.isGif(false)
            it.freeStyleCropEnabled(true)
            it.showCropFrame(true)
            it.minimumCompressSize(100)
            it.previewEggs(true)
            it.forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }
}
