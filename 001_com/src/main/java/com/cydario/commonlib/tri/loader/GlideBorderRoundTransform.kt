/*
 * Provides a Glide bitmap transformation that crops an image to a centred circle and can stroke a
 * coloured ring at its edge. One constructor leaves the border off; the other converts a dp width
 * to pixels and builds the stroke paint. transform hands the work to circleCrop, which does all
 * the drawing. The border width and paint colour together, used in the cache key, equals and
 * hashCode, decide whether two instances count as the same transformation.
 */
package com.cydario.commonlib.tri.loader

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * @Description:  二次扩展，只在原来的基础之上添加了边缘边框
 *
 */
class GlideBorderRoundTransform : BitmapTransformation {
    private var mBorderWidth = 0f //边框大小：单位（px）
    private var mBorderPaint: Paint? = null

    /**
     * This leaves mBorderWidth at 0 and mBorderPaint null, so circleCrop draws no ring.
     */
    constructor() {}

    /**
     * 构造函数
     *
     * @param borderWidth 边缘框的大小
     * @param borderColor 边缘框的颜色
     */
    constructor(borderWidth: Int, borderColor: Int) {
        // The width is multiplied by the system display density. For example, 2 at density 3 gives
        // a 6px stroke.
        val density = Resources.getSystem().displayMetrics.density
        mBorderWidth = density * borderWidth //边缘宽度径转像素
        mBorderPaint = Paint()
        mBorderPaint!!.setDither(true)
        mBorderPaint!!.setAntiAlias(true)
        mBorderPaint!!.setColor(borderColor)
        mBorderPaint!!.setStyle(Paint.Style.STROKE)
        mBorderPaint!!.setStrokeWidth(mBorderWidth)
    }

    private fun circleCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        val size = Math.min(source.width, source.height).toFloat()
        // With a 200x300 source and a 6px border, size is 200 and width is 197. The crop then
        // starts at x=1, y=51.
        val width = (size - mBorderWidth / 2).toInt()
        val roundedCrop = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - width) / 2, width, width)
        var result = pool.get(width, width, Bitmap.Config.ARGB_8888)
        //池中没有可复用的bitmap时新建
        if (result == null) {
            result = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result!!)
        val paint = Paint()
        paint.shader = BitmapShader(roundedCrop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = width / 2f
        canvas.drawCircle(r, r, r, paint)
        if (mBorderPaint != null) {
            // With the stroke centred on this radius, for example 98.5 - 3 = 95.5 with a 6px
            // stroke, the ring spans 92.5 to 98.5 and stays inside the bitmap.
            val borderRadius = r - mBorderWidth / 2
            canvas.drawCircle(r, r, borderRadius, mBorderPaint!!)
        }
        return result
    }

    //转换的标识ID
    fun getId(): String? {
        return GlideBorderRoundTransform::class.java.name
    }

    //将 Bitmap 图片根转化圆形后的图片返回
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return circleCrop(pool, toTransform)
    }

    /**
     * Border width and color are part of the key, so differently bordered crops are cached apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${getId()}$mBorderWidth${mBorderPaint?.color}".toByteArray(Charsets.UTF_8))
    }

    /**
     * These are the same fields the disk key uses, so instances that are equal here also write
     * identical cache keys.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlideBorderRoundTransform && other.mBorderWidth == mBorderWidth &&
            other.mBorderPaint?.color == mBorderPaint?.color
    }

    override fun hashCode(): Int {
        return "${getId()}$mBorderWidth${mBorderPaint?.color}".hashCode()
    }
}
