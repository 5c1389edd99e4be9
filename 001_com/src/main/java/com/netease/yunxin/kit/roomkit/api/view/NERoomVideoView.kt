/*
 * Wraps an RTC video render view in a FrameLayout so callers can mirror, scale and layer video
 * without using the RTC types. The inner view is added on construction and fills the whole frame.
 * Each setter forwards to it, and the scaling enum is mapped one-to-one onto the render's own
 * scaling type.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.video.NERtcVideoView

open class NERoomVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * Initialized before the init block runs, so initView can already add it as a child.
     */
    var rtcVideoView: NERtcVideoView = NERtcVideoView(context)

    init {
        initView()
    }

    private fun initView() {
        this.addView(rtcVideoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setMirror(mirror: Boolean) = rtcVideoView.setMirror(mirror)

    fun setScalingType(type: VideoScalingType) {
        // The when is exhaustive, so any new VideoScalingType constant needs a matching branch
        // here.
        val rtcScalingType = when(type) {
            VideoScalingType.SCALE_ASPECT_BALANCED -> IVideoRender.ScalingType.SCALE_ASPECT_BALANCED
            VideoScalingType.SCALE_ASPECT_FILL -> IVideoRender.ScalingType.SCALE_ASPECT_FILL
            VideoScalingType.SCALE_ASPECT_FIT -> IVideoRender.ScalingType.SCALE_ASPECT_FIT
        }
        rtcVideoView.setScalingType(rtcScalingType)
    }

    fun setZOrderMediaOverlay(isMediaOverlay: Boolean) = rtcVideoView.setZOrderMediaOverlay(isMediaOverlay)

    enum class VideoScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED,
    }
}
