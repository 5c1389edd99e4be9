package com.cydario.commonlib.tri.loader

import androidx.appcompat.app.AppCompatActivity

import com.cydario.baselib.BaseApp
import com.cydario.commonlib.helper.DataCleanManager
import com.cydario.commonlib.helper.GlideEngine
import com.cydario.commonlib.tri.permission.PermissionConstant
import com.cydario.commonlib.tri.permission.ZMPermission

import d.a.a.b
import d.f.a.a.k0
import d.f.a.a.r0.a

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
        b.d(this@clearGlideCache).b()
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
        DataCleanManager.getFormatSize(folderSize)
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
                k0.a(this)
                    .g(a.q())
                    .d(GlideEngine.createGlideEngine())
                    .m(max) // 设置最大选图数量
                    .f(false)
                    .e(4)
                    .k(false)
                    .l(true)
                    .q(2)
                    .g(isCamera) // 是否显示拍照按钮 ture or false
                    .i(isCrop) // 裁剪   true or false
                    .t(2, 3)
                    .a(true)
                    .r(true)
                    .s(false)
                    .c(false)
                    .o(false)
                    .p(true)
                    .h(true)
                    .j(false)
                    .n(100)
                    .b(188)
            }
        }

}
