/*
 * A Glide bitmap transformation that first fits the image inside the requested size, then redraws
 * it with rounded corners of a fixed pixel radius. Its cache identity is the class name plus the
 * radius, so Glide keeps separate cached results per radius and treats two instances with the same
 * radius as the same transformation.
 */
package com.cydario.commonlib.tri.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

class GlideRoundTransform(val context: Context, val radius: Int) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // fitCenter keeps the aspect ratio, so the result can be smaller than outWidth or
        // outHeight on one side, and the rounding follows that fitted size.
        val fitCenter = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
        return roundCrop(pool, fitCenter)
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        // ARGB_8888 keeps an alpha channel, so the pixels outside the rounded rectangle can stay
        // transparent instead of being filled.
        val bitmap = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val f = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        //(0,0)(bitmap.width,bitmap.height)
        canvas.drawRoundRect(f, radius.toFloat(), radius.toFloat(), paint)
        return bitmap
    }

    /**
     * For radius 10 this is the class name followed by "10"; the disk cache key and hashCode are
     * both built from it.
     */
    fun getId(): String {
        return GlideRoundTransform::class.java.name + radius
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getId().toByteArray(Charsets.UTF_8))
    }

    /**
     * Equality depends only on radius, which matches hashCode because getId changes only with
     * radius.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlideRoundTransform && other.radius == radius
    }

    override fun hashCode(): Int {
        return getId().hashCode()
    }

}
