package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * 会议预览中RTC相关控制接口
 */
interface NEPreviewRoomRtcController : NERoomRtcBaseController {

    /**
     * 启动预览画面<br>
     * 在进入房间前，开始本地预览视频。<br>
     *
     * 该方法启动预览画面。如果你希望 RTC 在你未调用该方法前就开始预览画面，请参见 setupLocalVideoCanvas 方法。
     *
     * RTC 仅在调用 joinRoom 方法加入房间后，才会向房间内的其他用户发布本地的视频流。
     *
     * @return
     * - NEErrorCode.SUCCESS：成功
     */
    fun startPreview(): Int

    /**
     * @param videoView 预览视频
     */
    fun startPreview(videoView: NERoomVideoView): Int

    /**
     * 停止预览
     * 该方法停止本地视频预览。
     * 该方法适用于不进入房间就开始视频预览。
     * 调用该方法后，必须调用 joinRoom 方法加入房间，发布本地视频媒体流；
     * 如果你希望 RTC 在你未调用 joinRoom 方法前就开始采集视频，请参见 startPreview 方法。
     * 如果调用 joinRoom 方法后，想要停止本地视频采集，请调用 enableLocalVideo（false）。
     * @return
     * - NEErrorCode.SUCCESS：成功
     */
    fun stopPreview(): Int

}
