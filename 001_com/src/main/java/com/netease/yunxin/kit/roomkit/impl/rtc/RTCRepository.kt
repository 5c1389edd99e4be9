/*
 * Wraps one process-wide NERtcEx engine in a shared repository so several rooms can use one RTC
 * engine and one EGL context. Callers get the instance through getInstance(roomUuid), which
 * records the room id. initialize creates the EGL base, puts its context into the option and calls
 * engine.init only while the engine is not yet initialized. release(roomUuid) drops the id and
 * tears down the channel, the EGL base and the engine only once no ids remain. Most other methods
 * log, forward to the engine and return its result code. All engine events pass through one
 * internal callback, which logs them and passes them on to every listener added with addListener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtc
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcParameters
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame.Format
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource
import com.netease.lava.webrtc.EglBase
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The companion keeps one cached instance, and roomUuidSet on that instance works as the reference
 * count that decides when release really tears everything down.
 */
class RTCRepository : BaseRepository {
    /**
     * Created lazily by getOrCreateEglBase and handed to the engine in initialize. release
     * releases it and sets it to null, so the next initialize builds a fresh one.
     */
    private var eglBase: EglBase? = null
    /**
     * Resolved from NERtcEx.getInstance() the first time any method touches it. The reference is
     * kept after release calls engine.release(), so a later initialize runs init again on the same
     * object.
     */
    private val engine: NERtcEx by lazy { NERtcEx.getInstance() }
    /**
     * Pairs initialize with release. compareAndSet(false, true) lets only one init run per cycle,
     * and compareAndSet(true, false) lets only one teardown run.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * Holds the ids of the rooms sharing this repository. Because it is a set, asking for the
     * instance twice with the same id counts once, and one release with that id removes it.
     */
    private val roomUuidSet = mutableSetOf<String>()

    /**
     * Returns the existing EGL base or creates one through RtcUtils.createEglBase. The same base
     * is returned until release clears it, so callers that fetch it share the context given to the
     * engine.
     */
    fun getOrCreateEglBase(): EglBase {
        if (eglBase == null) {
            eglBase = RtcUtils.createEglBase()
        }
        return eglBase!!
    }

    fun initialize(context: Context, appKey: String, option: NERtcOption) {
        RoomLog.i(TAG, "initialize: appKey=$appKey, option=$option, initialized=${isInitialized.get()}")
        // The EGL base must exist before the option is filled in, so that the engine is
        // initialized with its context. This step also runs when the engine is already
        // initialized, even though the option is then unused.
        getOrCreateEglBase()
        option.eglContext = eglBase?.eglBaseContext?.eglContext
        // Only the first call since the last release reaches engine.init. Later calls return
        // quietly, and their appKey and option are ignored. rtcCallback is the only callback the
        // engine ever receives.
        if (isInitialized.compareAndSet(false, true)) {
            engine.init(
                context,
                appKey,
                rtcCallback,
                option
            )
        }
    }

    /**
     * The engine only knows rtcCallback, so listeners can be added before or after initialize.
     * From then on they receive every event that rtcCallback passes on.
     */
    fun addListener(callback: NERtcCallbackEx) {
        rtcListenerRegistry.addListener(callback)
    }

    fun removeListener(callback: NERtcCallbackEx) {
        rtcListenerRegistry.removeListener(callback)
    }

    // 加入频道
    fun joinChannel(rtcToken: String?, rtcCid: String, rtcUid: Long): Int {
        RoomLog.i(TAG, "joinRtcChannel: rtcCid=$rtcCid, rtcUid=$rtcUid")
        var result: Int
        // Any exception thrown by the engine is logged and turned into -1, so callers see a
        // failure code of the same kind the other methods return.
        try {
            result = engine.joinChannel(rtcToken, rtcCid, rtcUid)
            RoomLog.i(TAG, "joinRtcChannel: result=$result")
        } catch (e: Exception) {
            RoomLog.e(TAG, "joinRtcChannel failed: $e")
            result = -1
        }
        return result
    }

    // 离开频道
    fun leaveChannel(): Int {
        RoomLog.i(TAG, "leaveRtcChannel")
        // release also calls this during teardown, before the EGL base and the engine are freed.
        val ret = engine.leaveChannel()
        RoomLog.i(TAG, "leaveRtcChannel result = $ret")
        return ret
    }

    // 设置音频场景
    fun setLocalAudioProfile(profile: Int, scenario: Int): Int {
        RoomLog.i(
            TAG,
            "setLocalVideoConfig: $profile $scenario"
        )
        // profile and scenario are passed to engine.setAudioProfile unchecked, and its result code
        // is returned unchanged.
        return engine.setAudioProfile(profile, scenario)
    }

    // 设置视频配置
    fun setLocalVideoConfig(config: NERtcVideoConfig): Int {
        RoomLog.i(TAG, "setLocalVideoConfig: $config")
        return engine.setLocalVideoConfig(config)
    }

    // 开启/关闭本地音频
    fun enableLocalAudio(enable: Boolean): Int {
        RoomLog.i(TAG, "enableLocalAudio $enable")
        return engine.enableLocalAudio(enable)
    }

    // 开启/关闭本地视频
    fun enableLocalVideo(enable: Boolean): Int {
        RoomLog.i(TAG, "enableLocalVideo $enable")
        return engine.enableLocalVideo(enable)
    }

    // 关闭/打开本地视频流
    fun muteLocalVideoStream(mute: Boolean): Int {
        RoomLog.i(TAG, "muteLocalVideoStream,mute:$mute")
        return engine.muteLocalVideoStream(mute)
    }

    fun muteLocalAudioStream(mute: Boolean): Int {
        RoomLog.i(TAG, "muteLocalAudioStream,mute:$mute")
        return engine.muteLocalAudioStream(mute)
    }

    // 设置外部滤镜
    fun addBeautyFilter(path: String): Int {
        // The add calls for filters and stickers return the engine's code. The matching remove
        // calls, and stopBeauty, return nothing.
        return engine.addBeautyFilter(path)
    }

    fun removeBeautyFilter() {
        engine.removeBeautyFilter()
    }

    fun setBeautyFilterLevel(level: Float): Int {
        return engine.setBeautyFilterLevel(level)
    }

    // 设置美颜强度
    fun setBeautyEffect(beautyType: NERtcBeautyEffectType, level: Float): Int {
        return engine.setBeautyEffect(beautyType, level)
    }

    // 设置贴纸
    fun addBeautySticker(path: String): Int {
        return engine.addBeautySticker(path)
    }

    fun removeBeautySticker() {
        engine.removeBeautySticker()
    }

    // 开始预览
    fun startPreview(): Int {
        RoomLog.i(TAG, "startPreview")
        return engine.startVideoPreview()
    }

    // 停止预览
    fun stopPreview(): Int {
        RoomLog.i(TAG, "stopPreview")
        return engine.stopVideoPreview()
    }

    fun startBeauty(): Int {
        return engine.startBeauty()
    }

    fun stopBeauty() {
        engine.stopBeauty()
    }

    fun enableBeauty(openBeauty: Boolean): Int {
        return engine.enableBeauty(openBeauty)
    }

    // 开始屏幕共享
    fun startScreenCapture(
        screenConfig: NERtcScreenConfig,
        intent: Intent?,
        callback: MediaProjection.Callback
    ): Int {
        RoomLog.i(
            TAG,
            "startScreenCapture,screenConfig:$screenConfig,intent:$intent,callback:$callback"
        )
        // The intent is passed through as given, null included, and the MediaProjection.Callback
        // goes to the engine with it.
        return engine.startScreenCapture(screenConfig, intent, callback)
    }

    // 停止屏幕共享
    fun stopScreenCapture() {
        RoomLog.i(TAG, "stopScreenCapture")
        engine.stopScreenCapture()
    }

    // 切换相机
    fun switchCamera(): Int {
        RoomLog.i(TAG, "switchCamera")
        return engine.switchCamera()
    }

    // 设置视频采集回调
    fun setVideoFrameCallback(
        textureWithI420: Boolean,
        callback: (NERoomVideoFrame) -> Boolean
    ) {
        RoomLog.i(TAG, "setVideoFrameCallback")
        // Builds a new NERoomVideoFrame for each engine frame. Because the engine's frame may be
        // null, numeric fields fall back to 0 and the other fields to null. textureWithI420 is
        // passed as the engine's second argument.
        engine.setVideoCallback({ videoFrame ->
            val roomVideoFrame = NERoomVideoFrame()
            roomVideoFrame.width = videoFrame?.width ?: 0
            roomVideoFrame.height = videoFrame?.height ?: 0
            roomVideoFrame.rotation = videoFrame?.rotation ?: 0
            // The five formats map one to one by name, for example Format.NV21 becomes
            // NERoomVideoFrame.Format.NV21. Any other format, or a null frame, leaves format null.
            roomVideoFrame.format = when (videoFrame?.format) {
                Format.TEXTURE_RGB -> NERoomVideoFrame.Format.TEXTURE_RGB
                Format.TEXTURE_OES -> NERoomVideoFrame.Format.TEXTURE_OES
                Format.I420 -> NERoomVideoFrame.Format.I420
                Format.RGBA -> NERoomVideoFrame.Format.RGBA
                Format.NV21 -> NERoomVideoFrame.Format.NV21
                else -> null
            }
            roomVideoFrame.timeStamp = videoFrame?.timeStamp ?: 0
            roomVideoFrame.data = videoFrame?.data
            roomVideoFrame.textureId = videoFrame?.textureId ?: 0
            roomVideoFrame.transformMatrix = videoFrame?.transformMatrix
            // The caller's Boolean result becomes the lambda's result, which is handed back to the
            // engine for this frame.
            callback(roomVideoFrame)
        }, textureWithI420)
    }

    // 推送外部视频帧
    fun pushExternalVideoFrame(roomVideoFrame: NERoomVideoFrame): Boolean {
        // Applies the reverse of the mapping in setVideoFrameCallback. A format outside the five
        // known ones becomes null, transformMatrix is not set on the outgoing frame, and the
        // engine's Boolean result is returned.
        return engine.pushExternalVideoFrame(NERtcVideoFrame().apply {
            data = roomVideoFrame.data
            height = roomVideoFrame.height
            width = roomVideoFrame.width
            format = when (roomVideoFrame.format) {
                NERoomVideoFrame.Format.TEXTURE_RGB -> Format.TEXTURE_RGB
                NERoomVideoFrame.Format.TEXTURE_OES -> Format.TEXTURE_OES
                NERoomVideoFrame.Format.I420 -> Format.I420
                NERoomVideoFrame.Format.RGBA -> Format.RGBA
                NERoomVideoFrame.Format.NV21 -> Format.NV21
                else -> null
            }
            rotation = roomVideoFrame.rotation
            textureId = roomVideoFrame.textureId
            timeStamp = roomVideoFrame.timeStamp
        })
    }

    // 设置外部视频源
    fun setExternalVideoSource(enable: Boolean): Int {
        RoomLog.i(TAG, "setExternalVideoSource enable = $enable")
        return engine.setExternalVideoSource(enable)
    }

    // 开启/关闭扬声器
    fun setSpeakerphoneOn(on: Boolean): Int {
        RoomLog.i(TAG, "setSpeakerphoneOn: $on")
        return engine.setSpeakerphoneOn(on)
    }

    // 获取扬声器状态
    fun isSpeakerphoneOn(): Boolean {
        return engine.isSpeakerphoneOn
    }

    // 添加本地视频画布
    fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int {
        RoomLog.i(TAG, "setupLocalVideoCanvas videoView:$videoView")
        // A null view passes null to the engine, which is the same call releaseLocalVideoRender
        // makes to detach the local canvas.
        return engine.setupLocalVideoCanvas(videoView?.rtcVideoView)
    }

    // 添加本地视频渲染
    fun setupLocalVideoCanvas(videoRender: IVideoRender?): Int {
        // This overload takes a render directly instead of unwrapping rtcVideoView from a
        // NERoomVideoView.
        RoomLog.i(TAG, "setupLocalVideoCanvas")
        return engine.setupLocalVideoCanvas(videoRender)
    }

    // 释放本地视频画布
    fun releaseLocalVideoRender(): Int {
        RoomLog.i(TAG, "releaseLocalVideoCanvas")
        // Detaches the local canvas by setting it to null. The same call path serves both
        // overloads above.
        return engine.setupLocalVideoCanvas(null)
    }

    // 添加本地辅流视频画布
    fun setupLocalSubStreamVideoCanvas(videoView: NERoomVideoView?): Int {
        RoomLog.i(
            TAG,
            "setupLocalSubStreamVideoCanvas videoView:$videoView"
        )
        return engine.setupLocalSubStreamVideoCanvas(videoView?.rtcVideoView)
    }

    // 添加远端视频画布
    fun setupRemoteVideoCanvas(videoRender: IVideoRender?, uid: Long): Int {
        RoomLog.i(TAG, "setupRemoteVideoCanvas")
        return engine.setupRemoteVideoCanvas(videoRender, uid)
    }

    // 添加远端辅流画布
    fun setupRemoteSubStreamVideoCanvas(videoRender: IVideoRender?, uid: Long): Int {
        RoomLog.i(
            TAG,
            "setupRemoteSubStreamVideoCanvas,uid:$uid"
        )
        return engine.setupRemoteSubStreamVideoCanvas(videoRender, uid)
    }

    // 订阅远端视频流
    fun subscribeRemoteVideoStream(
        uid: Long,
        streamType: NEVideoStreamType,
        subscribe: Boolean
    ): Int {
        // Only HIGH selects the high stream. Every other NEVideoStreamType value falls to the low
        // stream.
        val type =
            if (streamType == NEVideoStreamType.HIGH)
                NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh
            else
                NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow
        // The engine is called before logging so that the log line includes the result code.
        val ret =
            engine.subscribeRemoteVideoStream(uid, type, subscribe)
        RoomLog.i(
            TAG,
            "subscribeRemoteVideoStream: uid=$uid, streamType=$streamType, subscribe=$subscribe, ret=$ret"
        )
        return ret
    }

    // 订阅远端语音流
    fun subscribeRemoteAudioStream(uid: Long, subscribe: Boolean): Int {
        RoomLog.i(TAG, "subscribeRemoteAudioStream $subscribe")
        return engine.subscribeRemoteAudioStream(uid, subscribe)
    }

    // 订阅远端辅流视频流
    fun subscribeRemoteSubStreamVideo(uid: Long, subscribe: Boolean): Int {
        // As with the main video stream, the call runs before the log so that ret can be reported.
        val ret = engine.subscribeRemoteSubStreamVideo(uid, subscribe)
        RoomLog.i(
            TAG,
            "subscribeRemoteSubStreamVideo: uid=$uid, subscribe=$subscribe, ret=$ret"
        )
        return ret
    }

    // 开启/关闭耳返
    fun enableEarBack(enable: Boolean, volume: Int): Int {
        RoomLog.i(TAG, "enableEarBack enable = $enable volume = $volume")
        // The engine's method is spelled enableEarback, and volume is passed to it unchecked.
        return engine.enableEarback(enable, volume)
    }

    // 设置服务端录制参数
    fun setRecordParameters(audioEnable: Boolean, videoEnable: Boolean, mode: Int) {
        // Builds a fresh NERtcParameters holding only the three server recording keys and applies
        // it with setParameters. No result code comes back to the caller.
        val parameters = NERtcParameters()
        parameters.setBoolean(NERtcParameters.KEY_SERVER_RECORD_AUDIO, audioEnable)
        parameters.setBoolean(NERtcParameters.KEY_SERVER_RECORD_VIDEO, videoEnable)
        parameters.setInteger(NERtcParameters.KEY_SERVER_RECORD_MODE, mode)
        engine.setParameters(parameters)
    }

    // 播放音乐相关 ，
    fun startAudioMixing(option: NERtcCreateAudioMixingOption): Int {
        RoomLog.i(TAG, "startAudioMixing")
        // The option object says what to mix. The send and playback volume setters below adjust
        // the mix started here.
        return engine.startAudioMixing(option)
    }

    fun stopAudioMixing(): Int {
        RoomLog.i(TAG, "stopAudioMixing")
        return engine.stopAudioMixing()
    }

    fun setAudioMixingSendVolume(volume: Int): Int {
        RoomLog.i(TAG, "setAudioMixingSendVolume volume = $volume")
        return engine.setAudioMixingSendVolume(volume)
    }

    fun setAudioMixingPlaybackVolume(volume: Int): Int {
        RoomLog.i(TAG, "setAudioMixingPlaybackVolume volume = $volume")
        return engine.setAudioMixingPlaybackVolume(volume)
    }

    fun adjustUserPlaybackSignalVolume(uid: Long, volume: Int): Int {
        RoomLog.i(TAG, "adjustUserPlaybackSignalVolume volume = $volume")
        // Changes only the playback volume of the given remote uid, and passes volume through
        // unchecked.
        return engine.adjustUserPlaybackSignalVolume(uid, volume)
    }

    // 音效相关
    fun playEffect(
        effectId: Int,
        option: NERtcCreateAudioEffectOption
    ): Int {
        RoomLog.i(TAG, "playEffect effectId = $effectId")
        // effectId names the effect in later calls to setEffectPlaybackVolume, setEffectSendVolume
        // and stopEffect. stopAllEffects covers every id.
        return engine.playEffect(effectId, option)
    }

    fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int {
        RoomLog.i(
            TAG,
            "setEffectPlaybackVolume effectId = $effectId volume = $volume"
        )
        return engine.setEffectPlaybackVolume(effectId, volume)
    }

    fun setEffectSendVolume(effectId: Int, volume: Int): Int {
        RoomLog.i(
            TAG,
            "setEffectSendVolume effectId = $effectId volume = $volume"
        )
        return engine.setEffectSendVolume(effectId, volume)
    }

    fun stopEffect(effectId: Int): Int {
        RoomLog.i(TAG, "stopAudioMixing effectId = $effectId")
        return engine.stopEffect(effectId)
    }

    fun stopAllEffects(): Int {
        RoomLog.i(TAG, "stopAllEffects")
        return engine.stopAllEffects()
    }

    // 直播转推相关接口
    fun addLiveStreamTask(
        taskInfo: NERtcLiveStreamTaskInfo,
        callback: AddLiveTaskCallback
    ): Int {
        RoomLog.i(TAG, "addLiveStreamTask")
        // The returned int is the immediate result. The task outcome arrives later through the
        // callback that is passed with it.
        return engine.addLiveStreamTask(taskInfo, callback)
    }

    fun removeLiveStreamTask(taskId: String, callback: DeleteLiveTaskCallback): Int {
        RoomLog.i(TAG, "removeLiveStreamTask taskId = $taskId")
        return engine.removeLiveStreamTask(taskId, callback)
    }

    fun updateLiveStreamTask(
        taskInfo: NERtcLiveStreamTaskInfo,
        callback: UpdateLiveTaskCallback
    ): Int {
        RoomLog.i(TAG, "updateLiveStreamTask")
        return engine.updateLiveStreamTask(taskInfo, callback)
    }

    // 设置状态观察者接口回调
    fun setStatsObserver(statsObserver: NERtcStatsObserver?) {
        // The observer is passed as given, so null is handed to the engine unchanged.
        engine.setStatsObserver(statsObserver)
    }

    // 跨房间连麦相关接口
    fun startChannelMediaRelay(relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration): Int {
        RoomLog.i(TAG, "startRtcChannelMediaRelay")
        // update and stop both act on the relay started here, and each returns the engine's code.
        return engine.startChannelMediaRelay(relayConfiguration)
    }

    fun updateChannelMediaRelay(relayConfiguration: NERtcMediaRelayParam.ChannelMediaRelayConfiguration): Int {
        RoomLog.i(TAG, "updateChannelMediaRelay")
        return engine.updateChannelMediaRelay(relayConfiguration)
    }

    fun stopChannelMediaRelay(): Int {
        RoomLog.i(TAG, "stopChannelMediaRelay")
        return engine.stopChannelMediaRelay()
    }

    fun enableVirtualBackground(
        enabled: Boolean,
        backgroundSource: NERtcVirtualBackgroundSource?
    ): Int {
        // backgroundSource may be null and is forwarded unchanged together with the enabled flag.
        return engine.enableVirtualBackground(enabled, backgroundSource)
    }

    fun startAudioDump(type: Int): Int {
        return engine.startAudioDump()
    }

    fun stopAudioDump(): Int {
        return engine.stopAudioDump()
    }

    fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int {
        // interval is passed through. Volume reports then arrive at rtcCallback, which relays them
        // to listeners.
        return engine.enableAudioVolumeIndication(enable, interval)
    }

    /**
     * Filled by addListener and removeListener. rtcCallback reads it only inside event methods, so
     * it is ready before any event can arrive.
     */
    private val rtcListenerRegistry = ListenerRegistry<NERtcCallbackEx>()

    /**
     * This is the single callback given to engine.init. Methods not overridden here keep the
     * behaviour of NERtcCallbackWrapper. Every log line in this object uses the tag
     * RtcControllerImpl rather than TAG.
     */
    private val rtcCallback: NERtcCallbackEx = object : NERtcCallbackWrapper() {
        // Errors are logged at error level before being passed to every listener.
        override fun onError(error: Int) {
            RoomLog.e("RtcControllerImpl", "onError: code=$error")
            rtcListenerRegistry.notifyListeners {
                it.onError(error)
            }
        }

        // result, channelId, elapsed and uid reach listeners unchanged. This handler and the other
        // lifecycle handlers log first and then notify.
        override fun onJoinChannel(
            result: Int,
            channelId: Long,
            elapsed: Long,
            uid: Long
        ) {
            RoomLog.i(
                "RtcControllerImpl",
                "onJoinChannel: result=$result, channelId=$channelId, elapsed=$elapsed, uid=$uid"
            )
            rtcListenerRegistry.notifyListeners {
                it.onJoinChannel(result, channelId, elapsed, uid)
            }
        }

        override fun onReJoinChannel(result: Int, channelId: Long) {
            RoomLog.i("RtcControllerImpl", "onReJoinChannel: result=$result, channelId=$channelId")
            rtcListenerRegistry.notifyListeners {
                it.onReJoinChannel(result, channelId)
            }
        }

        override fun onLeaveChannel(result: Int) {
            RoomLog.i("RtcControllerImpl", "onLeaveChannel: result=$result")
            rtcListenerRegistry.notifyListeners {
                it.onLeaveChannel(result)
            }
        }

        override fun onDisconnect(reason: Int) {
            RoomLog.i("RtcControllerImpl", "onDisconnect: reason=$reason")
            rtcListenerRegistry.notifyListeners {
                it.onDisconnect(reason)
            }
        }

        override fun onUserJoined(uid: Long) {
            RoomLog.i("RtcControllerImpl", "onUserJoined: uid=$uid")
            rtcListenerRegistry.notifyListeners {
                it.onUserJoined(uid)
            }
        }

        override fun onUserLeave(uid: Long, reason: Int) {
            RoomLog.i("RtcControllerImpl", "onUserLeave: uid=$uid, reason=$reason")
            rtcListenerRegistry.notifyListeners {
                it.onUserLeave(uid, reason)
            }
        }

        // Device changes and volume reports are passed on without logging.
        override fun onAudioDeviceChanged(selectedDevice: Int) {
            rtcListenerRegistry.notifyListeners {
                it.onAudioDeviceChanged(selectedDevice)
            }
        }

        // volumeArray may be null and is forwarded as is, together with totalVolume.
        override fun onRemoteAudioVolumeIndication(
            volumeArray: Array<out NERtcAudioVolumeInfo>?,
            totalVolume: Int
        ) {
            rtcListenerRegistry.notifyListeners {
                it.onRemoteAudioVolumeIndication(volumeArray, totalVolume)
            }
        }

        override fun onLocalAudioVolumeIndication(volume: Int) {
            rtcListenerRegistry.notifyListeners {
                it.onLocalAudioVolumeIndication(volume)
            }
        }

        override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
            RoomLog.i(
                "RtcControllerImpl",
                "onVirtualBackgroundSourceEnabled: uid=$enabled,reason:$reason"
            )
            rtcListenerRegistry.notifyListeners { it.onVirtualBackgroundSourceEnabled(enabled, reason) }
        }

        // The overrides from here down are empty, so these events stop here and listeners never
        // see them. That includes the onLocalAudioVolumeIndication variant with vadFlag, while the
        // single-argument one above is passed on.
        override fun onLastmileProbeResult(result: LastmileProbeResult?) {}

        override fun onLastmileQuality(quality: Int) {}

        override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {}

        override fun onLocalPublishFallbackToAudioOnly(
            isFallback: Boolean,
            streamType: NERtcVideoStreamType?
        ) {}

        override fun onLocalVideoWatermarkState(streamType: NERtcVideoStreamType?, state: Int) {}

        override fun onMediaRightChange(isAudioBannedByServer: Boolean, isVideoBannedByServer: Boolean) {}

        override fun onRemoteSubscribeFallbackToAudioOnly(
            uid: Long,
            isFallback: Boolean,
            streamType: NERtcVideoStreamType?
        ) {}
    }

    companion object {
        private const val TAG = "RTCRepository"

        /**
         * The one cached repository, created on first request and never cleared by release.
         */
        private var instance: RTCRepository? = null
        /**
         * Creates the instance on first use and returns it after that. Outside callers go through
         * the roomUuid overload.
         */
        private fun getInstance(): RTCRepository {
            if (instance == null) {
                instance = RTCRepository()
            }
            return instance!!
        }

        /**
         * A non-null roomUuid is recorded in the set before the instance is returned. A null id
         * registers nothing, so that caller adds nothing to the count that release checks.
         */
        fun getInstance(roomUuid: String?): RTCRepository {
            roomUuid?.let {
                getInstance().roomUuidSet.add(it)
            }
            return getInstance()
        }

        /**
         * Read from NERtc once, when the companion is first loaded.
         */
        val version: String = NERtc.version().versionName
    }

    // 释放引擎
    fun release(roomUuid: String?) {
        RoomLog.i(TAG, "release")
        // Removing an id that is absent, or null, leaves the set unchanged.
        roomUuidSet.remove(roomUuid)
        // Teardown needs an empty set and a successful switch of the flag from true to false. For
        // example, with rooms a and b registered, release(a) keeps the engine, and release(b)
        // empties the set and tears down. If initialize never ran, the switch fails and nothing is
        // freed.
        if (roomUuidSet.isEmpty() && isInitialized.compareAndSet(true, false)) {
            RoomLog.i(TAG, "release")
            leaveChannel()
            // The channel is left before the EGL base and the engine are freed. Setting eglBase to
            // null lets getOrCreateEglBase build a new base on the next initialize.
            eglBase?.release()
            eglBase = null
            // isInitialized is already false here, so the next initialize runs engine.init again.
            engine.release()
            RoomLog.i(TAG, "rtc engine released")
        }
    }
}
