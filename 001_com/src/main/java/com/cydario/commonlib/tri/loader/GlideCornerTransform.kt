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
import java.security.MessageDigest

/**
 * 圆角变换，可指定某些角保持直角
 */
class GlideCornerTransform(context: Context, radius: Float) : BitmapTransformation() {

    /**
     * radius is given in dp and stored in px: 8 at density 3 becomes 24.
     */
    private val radius = radius * context.resources.displayMetrics.density
    private var exceptLeftTop = false
    private var exceptRightTop = false
    private var exceptLeftBottom = false
    private var exceptRightBottom = false

    /**
     * 传 true 的角不做圆角
     */
    fun setExceptCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        exceptLeftTop = leftTop
        exceptRightTop = rightTop
        exceptLeftBottom = leftBottom
        exceptRightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        // The result has the input's size; outWidth and outHeight do not change it.
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        // Kept with alpha so the cut-off corners stay transparent.
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLAMP with no matrix maps the source 1:1 onto result, which has the same size.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radius, radius, paint)
        // Each excluded corner is painted over with a square of side radius from the same shader,
        // undoing the rounding there.
        if (exceptLeftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (exceptRightTop) canvas.drawRect(w - radius, 0f, w.toFloat(), radius, paint)
        if (exceptLeftBottom) canvas.drawRect(0f, h - radius, radius, h.toFloat(), paint)
        if (exceptRightBottom) canvas.drawRect(w - radius, h - radius, w.toFloat(), h.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key includes radius and all four flags, so differently shaped results are cached
        // apart.
        messageDigest.update("GlideCornerTransform$radius$exceptLeftTop$exceptRightTop$exceptLeftBottom$exceptRightBottom".toByteArray())
    }
}
