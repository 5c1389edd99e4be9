package com.cydario.commonlib.tri.loader

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.ThumbnailRequestCoordinator
import com.bumptech.glide.request.target.DrawableImageViewTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZMImageLoaderTest {
    private fun field(o: Any, name: String): Any? =
        o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /** Loads into a fresh view and returns the bitmap transformation of the main request. */
    private fun transformOf(setup: ZMImageLoader.Builder.() -> Unit): Any? {
        val view = ImageView(RuntimeEnvironment.getApplication())
        ZMImageLoader.build { target = view; url = "http://127.0.0.1/a.jpg"; setup() }
        var request: Any = DrawableImageViewTarget(view).request!!
        if (request is ThumbnailRequestCoordinator) request = field(request, "full")!!
        return (field(request, "requestOptions") as BaseRequestOptions<*>).transformations[Bitmap::class.java]
    }

    @Test
    fun choosesTheTransformFromTheBuilder() {
        assertTrue(transformOf { } is CenterCrop)
        assertTrue(transformOf { enableRound() } is CircleCrop)
        assertTrue(transformOf { enableRound(); addRadius(8) } is CircleCrop)
        assertTrue(transformOf { enableRound(); withBorderWidth(2) } is GlideBorderRoundTransform)
        assertTrue(transformOf { withBorderWidth(2) } is CenterCrop)
        val corners = transformOf { addRadius(8); setBearCorner(isTopLeftRadius = false, isBottomRightRadius = false) }
        assertTrue(corners is GlideCornerTransform)
        assertEquals(listOf(true, false, false, true),
            listOf("exceptLeftTop", "exceptRightTop", "exceptLeftBottom", "exceptRightBottom").map { field(corners!!, it) })
    }
}
