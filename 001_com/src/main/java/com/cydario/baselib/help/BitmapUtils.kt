package com.cydario.baselib.help

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapUtils {

    /**
     * 保存图片到相册，返回是否成功
     */
    @JvmStatic
    fun saveBmp2Gallery(context: Context, bmp: Bitmap, picName: String): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$picName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = context.contentResolver
        // insert gives null when no gallery entry can be created; nothing is written then.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // A null stream also gives false; use closes the stream, and the result is whether
        // compress succeeded. Quality 100 is the highest JPEG quality.
        return resolver.openOutputStream(uri)?.use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
    }

    /**
     * 图片转 Base64 字符串（JPEG）
     */
    @JvmStatic
    fun bitmapToString(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        // NO_WRAP keeps the result on one line, with no line breaks every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
