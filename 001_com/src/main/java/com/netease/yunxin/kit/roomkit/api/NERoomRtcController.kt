package com.netease.yunxin.kit.roomkit.api

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

interface NERoomRtcController : NERoomRtcBaseController {

    /**
     * 分发本地视频帧数据
     *
     * @param frame 视频帧
     * @return 错误码
     */
    fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int

    /**
     * 设置是否使用外部视频源，**会自动关闭内部摄像头采集**
     *
     * @param enable 是否启用
     * @return 错误码
     */
    fun setExternalVideoSource(enable: Boolean): Int

    /**
     * 设置用户远端音量
     *
     * @param userUuid 用户 uuid
     * @param volume 音量，0 为静音，100 为默认音量
     * @return 错误码
     */
    fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int

    /**
     * 开启耳返功能
     *
     * @param volume 耳返音量
     * @return 错误码
     */
    fun enableEarBack(volume: Int): Int

    /**
     * 关闭耳返功能
     *
     * @return 错误码
     */
    fun disableEarBack(): Int

    /**
     * 开启说话人音量提示
     *
     * @param enable 是否启用
     * @param interval 上报间隔，单位ms, 建议设置：100ms以上，1000ms以内
     * @return 错误码
     */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int

    /**
     * 订阅某个远端用户的视频流
     *
     * @param userUuid 用户uuid
     * @param streamType 视频流类型
     * @return 错误码
     */
    fun subscribeRemoteVideoStream(userUuid: String,streamType: NEVideoStreamType): Int

    /**
     * 取消订阅某个远端用户的视频流
     *
     * @param userUuid 用户uuid
     * @param streamType 视频流类型
     * @return 错误码
     */
    fun unsubscribeRemoteVideoStream(userUuid: String,streamType: NEVideoStreamType): Int

    /**
     * 订阅某个远端用户的视频辅流
     *
     * @param userUuid 用户uuid
     * @return 错误码
     */
    fun subscribeRemoteVideoSubStream(userUuid: String): Int

    /**
     * 取消订阅某个远端用户的视频辅流
     *
     * @param userUuid 用户uuid
     * @return 错误码
     */
    fun unsubscribeRemoteVideoSubStream(userUuid: String): Int

    /**
     * 打开扬声器
     *
     * @param on 是否打开扬声器
     * @return  错误码
     */
    fun setSpeakerphoneOn(on: Boolean): Int

    /**
     * 获取扬声器状态
     *
     * @return true 扬声器打开状态、false 扬声器关闭状态
     */
    fun isSpeakerphoneOn(): Boolean

    /**
     * 打开音频Dump
     *
     * @param type Dump音频类型
     * @return 错误码
     */
    fun startAudioDump(type: NEAudioDumpType): Int

    /**
     * 停止音频Dump
     *
     * @return 错误码
     */
    fun stopAudioDump(): Int

    /**
     * 设置远端画面渲染器
     *
     * @param videoRender 视频画面渲染回调
     * @param userUuid 用户 uuid
     * @return 错误码
     */
    fun setupRemoteVideoRender(
        videoRender: IVideoRender?,
        userUuid: String
    ): Int

    /**
     * 设置远端画面渲染 View
     *
     * @param videoView 画面渲染 View
     * @param userUuid 用户 uuid
     * @return 错误码
     */
    fun setupRemoteVideoCanvas(
        videoView: NERoomVideoView?,
        userUuid: String
    ): Int

    /**
     * 设置远端画面辅流渲染器
     *
     * @param videoRender 视频画面渲染回调
     * @param userUuid 用户 uuid
     * @return 错误码
     */
    fun setupRemoteVideoSubStreamRender(
        videoRender: IVideoRender?,
        userUuid: String
    ): Int

    /**
     * 设置远端画面辅流渲染 View
     *
     * @param videoView 画面渲染 View
     * @param userUuid 用户 uuid
     * @return 错误码
     */
    fun setupRemoteVideoSubStreamCanvas(
        videoView: NERoomVideoView?,
        userUuid: String
    ): Int

    /**
     * 设置音乐文件播放音量（本地和远端的音量大小保持一致）
     *
     * @param volume 音量大小，取值范围0～100
     * @return 错误码
     */
    fun setAudioMixingPlaybackVolume(volume: Int): Int

    /**
     * 设置音乐文件发送音量（远端）
     *
     * @param volume 音量大小，取值范围0～100
     * @return 错误码
     */
    fun setAudioMixingSendVolume(volume: Int): Int

    /**
     * 设置音效文件播放音量（本地和远端的音量大小保持一致）
     *
     * @param effectId 音效文件ID
     * @param volume 音量大小，取值范围0～100
     * @return 错误码
     */
    fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int

    /**
     * 设置音效文件发送音量（远端）
     *
     * @param effectId 音效文件ID
     * @param volume 音量大小，取值范围0～100
     * @return 错误码
     */
    fun setEffectSendVolume(effectId: Int, volume: Int): Int

    /**
     * 播放指定音效文件
     *
     * @param effectId 音效文件ID
     * @param option 音效选项
     * @return 错误码
     */
    fun playEffect(
        effectId: Int, option: NERoomCreateAudioEffectOption
    ): Int

    /**
     * 停止某个音效文件的播放
     *
     * @param effectId 音效文件ID
     * @return 错误码
     */
    fun stopEffect(effectId: Int): Int

    /**
     * 停止播放所有音效文件
     *
     * @return 错误码
     */
    fun stopAllEffects(): Int

    /**
     * 启动音乐文件播放
     *
     * @param option 音乐选项
     * @return 错误码
     */
    fun startAudioMixing(
        option: NERoomCreateAudioMixingOption
    ): Int

    /**
     * 停止音乐文件的播放
     *
     * @return 错误码
     */
    fun stopAudioMixing(): Int

    /**
     * 开启频道媒体中继（跨频道），成功后，该频道下的所有媒体流均可在目标频道收听
     *
     * @param callback 直播回调
     */
    fun startChannelMediaRelay(
        callback: NECallback<Unit>? = null
    )

    /**
     * 停止频道媒体中继
     *
     * @return 错误码
     */
    fun stopChannelMediaRelay(): Int

    /**
     * 发起进入 RTC 频道申请，注意加入 RTC 频道并不会自动发布本地的音频与视频数据
     *
     * @param callback 直播回调
     */
    fun joinRtcChannel(
        callback: NECallback<Unit>? = null
    )

    /**
     * 离开 RTC 频道
     *
     * @param callback 直播回调
     */
    fun leaveRtcChannel(
        callback: NECallback<Unit>? = null
    )

    /**
     * 静音自己的麦克风
     *
     * @param callback 直播回调
     */
    fun muteMyAudio(
        callback: NECallback<Unit>? = null
    )

    /**
     * 恢复自己的麦克风
     *
     * @param callback 直播回调
     */
    fun unmuteMyAudio(
        callback: NECallback<Unit>? = null
    )

    /**
     * 静音自己的摄像头
     *
     * @param callback 直播回调
     */
    fun muteMyVideo(
        callback: NECallback<Unit>? = null
    )

    /**
     * 恢复自己的摄像头
     *
     * @param callback 直播回调
     */
    fun unmuteMyVideo(
        callback: NECallback<Unit>? = null
    )

    /**
     * 屏蔽指定用户的音频
     *
     * @param userUuid 用户 uuid
     * @param callback 直播回调
     */
    fun muteMemberAudio(
        userUuid: String,
        callback: NECallback<Unit>? = null
    )

    /**
     * 恢复指定用户的音频
     *
     * @param userUuid 用户 uuid
     * @param callback 直播回调
     */
    fun unmuteMemberAudio(
        userUuid: String,
        callback: NECallback<Unit>? = null
    )

    /**
     * 屏蔽指定用户的视频
     *
     * @param userUuid 用户 uuid
     * @param callback 直播回调
     */
    fun muteMemberVideo(
        userUuid: String,
        callback: NECallback<Unit>? = null
    )

    /**
     * 恢复指定用户的视频
     *
     * @param userUuid 用户 uuid
     * @param callback 直播回调
     */
    fun unmuteMemberVideo(
        userUuid: String,
        callback: NECallback<Unit>? = null
    )

    /**
     * 获取当前共享屏幕用户 uuid。包含接收屏幕共享辅流与取消屏幕共享辅流的回调
     */
    fun getScreenSharingUserUuid(): String?

    /**
     * 共享自己的屏幕
     *
     * @param screenShareResultData 屏幕共享资源的返回数据（透传 MediaProjection.getMediaProjection 方法的返回值即可）
     * @param mediaProjectionCallback 录屏功能回调（透传 MediaProjection.Callback 接口即可）
     * @param callback 直播回调
     */
    fun startScreenShare(
        screenShareResultData: Intent, mediaProjectionCallback: MediaProjection.Callback,
        callback: NECallback<Unit>? = null
    )

    /**
     * 停止共享自己的屏幕
     *
     * @param callback 直播回调
     */
    fun stopScreenShare(
        callback: NECallback<Unit>? = null
    )

    /**
     * 取消指定用户的屏幕共享
     *
     * @param userUuid 用户 uuid
     * @param callback 直播回调
     */
    fun stopMemberScreenShare(
        userUuid: String, callback: NECallback<Unit>? = null
    )
}
