package com.cydario.commonlib.tri.loader

import androidx.appcompat.app.AppCompatActivity

import com.cydario.baselib.BaseApp
import com.cydario.commonlib.helper.DataCleanManager
import com.cydario.commonlib.helper.GlideEngine
import com.cydario.commonlib.tri.permission.PermissionConstant
import com.cydario.commonlib.tri.permission.ZMPermission

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 清除Glide缓存
 */
fun AppCompatActivity.clearGlideCache() {
    // Runs off the main thread on GlobalScope, so it is not cancelled when this activity is
    // destroyed.
    GlobalScope.launch {
        Glide.get(this@clearGlideCache).clearDiskCache()
    }
}

/**
 * 获取Glide磁盘缓存大小
 */
fun getGlideCacheSize(): String {
    return try {
        // Reached through the app-wide context, so it works without an activity; a null appContext
        // throws here and is caught below, giving "0B".
        val cacheDir =
            BaseApp.appContext!!.applicationContext.cacheDir
        // Only this subfolder of the cache dir is measured, so other cached files are not counted
        // in the size.
        val imageCacheDir =
            File(
                cacheDir,
                "image_manager_disk_cache"
            )
        val folderSize =
            DataCleanManager.getFolderSize(
                imageCacheDir
            )
        DataCleanManager.getFormatSize(folderSize.toDouble())
    } catch (e: Exception) {
        e.printStackTrace()
        "0B"
    }
}

fun AppCompatActivity.selectImage(
    max: Int = 1,
    isCrop: Boolean = false,
    isCamera: Boolean = true
) {

    // The picker opens only when the camera permission group is granted; on denial nothing happens
    // and no callback is made.
    ZMPermission(this).request(
        *PermissionConstant.Group.CAMERA
    )
        .subscribe {
            // 权限通过后打开图片选择
            if (it) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(max) // 设置最大选图数量
                    .isAndroidQTransform(false)
                    .imageSpanCount(4)
                    .isPreviewVideo(false)
                    .isZoomAnim(true)
                    .selectionMode(2)
                    .isCamera(isCamera) // 是否显示拍照按钮 ture or false
                    .isEnableCrop(isCrop) // 裁剪   true or false
                    .withAspectRatio(2, 3)
                    .circleDimmedLayer(true)
                    .showCropFrame(true)
                    .showCropGrid(false)
                    .freeStyleCropEnabled(false)
                    .openClickSound(false)
                    .previewEggs(true)
                    .isCompress(true)
                    .isGif(false)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }

}
