/*
 * A builder-driven image loader over Glide. A caller sets the target view, source, placeholder,
 * corner and border options on Builder, then build() constructs ZMImageLoader, whose init starts
 * the load immediately. initialize picks exactly one loading path from the builder flags: bordered
 * round, round, rounded corners or plain. Each path goes through loadUrl and then into the target
 * view. The rounded paths also load the placeholder and error drawables with a matching rounding
 * transform as thumbnails, so the preview has the same shape as the final image.
 */
package com.cydario.commonlib.tri.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import com.cydario.commonlib.R
import com.cydario.commonlib.helper.getKtxColor

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

import java.io.File

/**
 * The builder is kept for the loader's lifetime, but it is only read during construction; changing
 * it afterwards has no effect on a load already started.
 */
class ZMImageLoader(private var builder: Builder) {
    class Builder {
        var target: ImageView? = null
        var url: Any? = null
        var isRound: Boolean = false
        var isGif: Boolean = false
        var borderWidth: Int = 0


        @DrawableRes
        @RawRes
        var placeholderResId: Int = R.drawable.nim_image_download_failed

        /**
         * Copies placeholderResId once, at construction time, so assigning placeholderResId
         * directly later leaves errorResId unchanged; addErrorResId sets both together.
         */
        @DrawableRes
        @RawRes
        var errorResId: Int = placeholderResId

        /**
         * 圆角配置
         */
        var radius: Number = 0
        /**
         * These flags mark which corners are rounded and are read only on the rounded-corner path;
         * circles and bordered images ignore them.
         */
        var isTopLeftRadius: Boolean = true
        var isTopRightRadius: Boolean = true
        var isBottomLeftRadius: Boolean = true
        var isBottomRightRadius: Boolean = true

        /**
         * 圆圈边框颜色
         */
        var borderColor: Int = getKtxColor(R.color.color_ffffff)

        fun into(target: ImageView?): Builder {
            this.target = target
            return this
        }

        fun load(url: Any?): Builder {
            this.url = url
            return this
        }

        /**
         * Despite its name, this also replaces the placeholder, so the same drawable is shown
         * while loading and on failure.
         */
        fun addErrorResId(id: Int): Builder {
            this.placeholderResId = id
            this.errorResId = id
            return this
        }

        fun addRadius(radius: Number): Builder {
            this.radius = radius
            return this
        }

        fun setBearCorner(
            isTopLeftRadius: Boolean = true,
            isTopRightRadius: Boolean = true,
            isBottomLeftRadius: Boolean = true,
            isBottomRightRadius: Boolean = true
        ): Builder {
            this.isTopLeftRadius = isTopLeftRadius
            this.isTopRightRadius = isTopRightRadius
            this.isBottomLeftRadius = isBottomLeftRadius
            this.isBottomRightRadius = isBottomRightRadius
            return this
        }

        fun enableRound(): Builder {
            this.isRound = true
            return this
        }

        fun enableGif(): Builder {
            this.isGif = true
            return this
        }

        fun withBorderWidth(borderWidth: Int): Builder {
            this.borderWidth = borderWidth
            return this
        }

        fun withBorderColor(@ColorInt borderColor: Int): Builder {
            this.borderColor = borderColor
            return this
        }

        fun build(): ZMImageLoader {
            return ZMImageLoader(this)
        }
    }

    /**
     * Loading starts as part of construction, so every option must be set on the Builder before
     * build() or the companion build is called.
     */
    init {
        initialize()
    }

    private fun initialize() {
        // Branch order sets precedence. For example, isRound true, borderWidth 0 and radius 8 skip
        // the first branch and match the second, so a circle is loaded and the radius is ignored.
        // Radius only matters when isRound is false, and a radius of 0 or below falls through to
        // the plain load.
        when {
            /*圆角加边框*/
            builder.isRound && builder.borderWidth > 0 -> loadBorderRoundImage()
            /*圆圈*/
            builder.isRound -> loadRoundImage()
            /*圆角*/
            builder.radius.toDouble() > 0 -> loadCornersImage()
            /*正常加载*/
            else -> loadImage()
        }
    }

    /**
     * 加载没有特殊需求图片
     */
    private fun loadImage() {

        builder.target?.let {
            loadImage(
                target =it,
                url = builder.url,
                placeholderResId = builder.placeholderResId,
                errorResId = builder.errorResId
            )
        }
    }

    /**
     * 加载圆角图片
     */
    private fun loadCornersImage() {
        // With no target view set, this let block is skipped and no request is made; the same
        // holds for the other three paths.
        builder.target?.let {
            // The corner flags are negated before being passed on, so a corner whose builder flag
            // is true reaches setExceptCorner as false, and vice versa.
            loadCornersImage(
                target = it,
                url = builder.url,
                radius = builder.radius,
                placeholderResId = builder.placeholderResId,
                errorResId = builder.errorResId,
                isTopLeftRadius = builder.isTopLeftRadius.not(),
                isTopRightRadius = builder.isTopRightRadius.not(),
                isBottomLeftRadius = builder.isBottomLeftRadius.not(),
                isBottomRightRadius = builder.isBottomRightRadius.not()
            )
        }
    }

    /**
     * 加载圆图
     */
    private fun loadRoundImage() {
        builder.target?.let {
            loadRoundImage(
                target = it,
                url = builder.url,
                placeholderResId = builder.placeholderResId,
                errorResId = builder.errorResId
            )
        }
    }

    /**
     * 加载带边框的圆角图片
     */
    private fun loadBorderRoundImage() {
        builder.target?.let {
            loadBorderRoundImage(
                target = it,
                url = builder.url,
                placeholderResId = builder.placeholderResId,
                errorResId = builder.errorResId,
                borderWidth = builder.borderWidth,
                borderColor = builder.borderColor
            )
        }
    }


    /**
     * Builds a request for a drawable resource with centerCrop and GlideRoundTransform; the Float
     * radius is truncated by toInt, so 4.7f becomes 4 pixels.
     */
    private fun loadTransform(
        context: Context,
        @DrawableRes resId: Int,
        radius: Float
    ): RequestBuilder<Drawable> {
        return Glide
            .with(context)
            .load(resId)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .transform(
                        GlideRoundTransform(
                            context,
                            radius.toInt()
                        )
                    )
            )
    }

    /**
     * 带有边框的图片
     */
    private fun loadBorderTransform(
        context: Context,
        @DrawableRes resId: Int,
        borderWidth: Int,
        @ColorInt borderColor: Int
    ): RequestBuilder<Drawable> {
        return Glide
            .with(context)
            .load(resId)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .transform(
                        GlideBorderRoundTransform(
                            borderWidth,
                            borderColor
                        )
                    )
            )
    }

    private fun loadGifImage(target: ImageView) {
        Glide.with(target.context)
            .asGif()
            .load(builder.url)
            .apply(RequestOptions.circleCropTransform())
            .into(target)
    }

    /**
     * 加载 图片
     * @param url Any
     * @return RequestBuilder<Drawable>
     */
    private fun loadUrl(
        target: ImageView,
        url: Any?
    ): RequestBuilder<Drawable> {
        val requestManager = Glide.with(target.context)
        // Each branch hands a smart-cast value to the matching typed Glide load overload; anything
        // else, including null, goes through the general load(Any?) overload.
        return when (url) {
            is String -> requestManager.load(url)
            is File -> requestManager.load(url)
            is Uri -> requestManager.load(url)
            is Int -> requestManager.load(url)
            is Drawable -> requestManager.load(url)
            else -> requestManager.load(url)
        }
    }

    /**
     * 加载正常图片
     * @param target ImageView
     * @param url Any?
     * @param placeholderResId Int
     * @param errorResId Int
     */
    private fun loadImage(
        target: ImageView,
        url: Any?,
        placeholderResId: Int,
        errorResId: Int
    ) {
        // centerCrop fills the view and crops the overflow; the placeholder shows while loading
        // and the error drawable replaces it on failure.
        loadUrl(target,url)
            .centerCrop()
            .placeholder(placeholderResId)
            .error(errorResId)
            .into(target)
    }

    /**
     * 加载圆图片
     * @param target ImageView
     * @param url Any?
     * @param placeholderResId Int
     * @param errorResId Int
     */
    private fun loadRoundImage(
        target: ImageView,
        url: Any?,
        placeholderResId: Int,
        errorResId: Int
    ) {
        // The thumbnails are built with a fixed constant radius rather than a builder value, so
        // the placeholder rounding does not follow any builder setting.
        loadUrl(target,url)
            .centerCrop()
            .apply(RequestOptions.circleCropTransform())
            .thumbnail(loadTransform(target.context,placeholderResId,1.6843176E7f))
            .thumbnail(loadTransform(target.context,errorResId,1.6843176E7f))
            .into(target)
    }

    /**
     * 加载带有边框的图片
     * @param target ImageView
     * @param url Any?
     * @param placeholderResId Int
     * @param errorResId Int
     * @param borderWidth Int
     * @param borderColor Int
     */
    private fun loadBorderRoundImage(
        target: ImageView,
        url: Any?,
        placeholderResId: Int,
        errorResId: Int,
        borderWidth: Int,
        @ColorInt borderColor: Int
    ) {
        // The same border width and color are used for the main image and for both thumbnail
        // requests, so the loading preview and the final image get the same border.
        loadUrl(target,url)
            .centerCrop()
            .transform(
                GlideBorderRoundTransform(
                    borderWidth,
                    borderColor
                )
            )
            .thumbnail(loadBorderTransform(target.context,placeholderResId,borderWidth,borderColor))
            .thumbnail(loadBorderTransform(target.context,errorResId,borderWidth,borderColor))
            .into(target)
    }

    /**
     * 加载圆角图片
     * @param target ImageView
     * @param url Any?
     * @param radius Number
     * @param placeholderResId Int
     * @param errorResId Int
     * @param isTopLeftRadius Boolean
     * @param isTopRightRadius Boolean
     * @param isBottomLeftRadius Boolean
     * @param isBottomRightRadius Boolean
     */
    private fun loadCornersImage(
        target: ImageView,
        url: Any?,
        radius: Number,
        placeholderResId: Int,
        errorResId: Int,
        isTopLeftRadius: Boolean = false,
        isTopRightRadius: Boolean = false,
        isBottomLeftRadius: Boolean = false,
        isBottomRightRadius: Boolean = false
    ) {
        val context = target.context
        // The radius is converted to Float here, so an Int or Double radius from the builder
        // reaches the transform unchanged in value.
        val cornerTransform =
            GlideCornerTransform(
                context,
                radius.toFloat()
            )
        cornerTransform.setExceptCorner(
            isTopLeftRadius,
            isTopRightRadius,
            isBottomLeftRadius,
            isBottomRightRadius
        )
        // centerCrop runs before the corner transform, so the corners are cut on the cropped image
        // that fills the view.
        loadUrl(target,url)
            .centerCrop()
            .apply(
                RequestOptions()
                    .transform(cornerTransform)
            )
            .thumbnail(loadTransform(context,placeholderResId,radius.toFloat()))
            .thumbnail(loadTransform(context,errorResId,radius.toFloat()))
            .into(target)
    }

    companion object {
        /**
         * Lets callers configure inside a lambda, for example build { into(view); load(url) };
         * because build() constructs the loader, loading begins as soon as the lambda returns.
         */
        fun build(block: Builder.() -> Unit): ZMImageLoader {
            return Builder().apply(block).build()
        }
    }
}
