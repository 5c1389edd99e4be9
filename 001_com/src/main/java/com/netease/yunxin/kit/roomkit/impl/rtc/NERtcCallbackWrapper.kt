/*
 * Gives default bodies to the NERtcCallbackEx callbacks, so a subclass can override only the RTC
 * events it needs. Connection, channel, user, stream, device, error and warning events are written
 * to RoomLog at info level under one tag, with their arguments. The other callbacks have empty
 * bodies, for example audio mixing, volume, media relay and virtual background. The class keeps no
 * state and needs no particular call order.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.graphics.Rect
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * Open so that an anonymous subclass, like the one in PreviewControllerImpl, can replace single
 * callbacks and inherit the logging for all the rest.
 */
open class NERtcCallbackWrapper : NERtcCallbackEx {

    companion object {
        /**
         * One tag for every log line here, so the whole RTC event stream can be filtered together.
         */
        private const val TAG = "RoomRtcCallback"
    }

    override fun onAudioDeviceChanged(selected: Int) {
        RoomLog.i(TAG, "onAudioDeviceChanged: $selected")
    }

    override fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int) {
        RoomLog.i(TAG, "onAudioDeviceStateChange: $deviceType, $deviceState")
    }

    /**
     * An empty callback is neither logged nor acted on. A subclass must override it for the event
     * to have any effect.
     */
    override fun onAudioEffectFinished(effectId: Int) {
    }

    override fun onAudioMixingStateChanged(reason: Int) {
    }

    override fun onAudioMixingTimestampUpdate(timestampMS: Long) {
    }

    override fun onAudioRecording(code: Int, filePath: String?) {
    }

    override fun onCameraExposureChanged(rect: Rect?) {
    }

    override fun onCameraFocusChanged(rect: Rect?) {
    }

    override fun onClientRoleChange(oldRole: Int, newRole: Int) {
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        RoomLog.i(TAG, "onConnectionStateChanged: $state $reason")
    }

    override fun onConnectionTypeChanged(newConnectionType: Int) {
        RoomLog.i(TAG, "onConnectionTypeChanged: $newConnectionType")
    }

    override fun onDisconnect(reason: Int) {
        RoomLog.i(TAG, "onDisconnect: $reason")
    }

    /**
     * Error codes are logged at info level, the same as every other event in this class.
     */
    override fun onError(code: Int) {
        RoomLog.i(TAG, "onError: $code")
    }

    override fun onFirstAudioDataReceived(uid: Long) {
        RoomLog.i(TAG, "onFirstAudioDataReceived: $uid")
    }

    override fun onFirstAudioFrameDecoded(uid: Long) {
        RoomLog.i(TAG, "onFirstAudioFrameDecoded: $uid")
    }

    override fun onFirstVideoDataReceived(uid: Long) {
        RoomLog.i(TAG, "onFirstVideoDataReceived: $uid")
    }

    override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {
        RoomLog.i(TAG, "onFirstVideoFrameDecoded: $uid, $width, $height")
    }

    /**
     * The message lists its arguments in a different order from the parameters, with elapsed moved
     * to the end and given an "ms" suffix. For example, onJoinChannel(0, 123, 45, 678) logs
     * "onJoinChannel: 0, 123, 678, 45 ms".
     */
    override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
        RoomLog.i(
            TAG,
            "onJoinChannel: $result, $channelId, $uid, $elapsed ms"
        )
    }

    override fun onLastmileProbeResult(result: LastmileProbeResult?) {
    }

    override fun onLastmileQuality(quality: Int) {
    }

    override fun onLeaveChannel(result: Int) {
        RoomLog.i(TAG, "onLeaveChannel: $result")
    }

    override fun onLiveStreamState(pTaskId: String?, pUrl: String?, liveState: Int) {
    }

    /**
     * There are two overloads of the local volume callback, with and without the voice-activity
     * flag. Both ignore their input.
     */
    override fun onLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
    }

    override fun onLocalAudioVolumeIndication(volume: Int) {
    }

    override fun onLocalPublishFallbackToAudioOnly(
        isFallback: Boolean,
        streamType: NERtcVideoStreamType?
    ) {
    }

    override fun onLocalVideoWatermarkState(
        videoStreamType: NERtcVideoStreamType?,
        result: Int
    ) {
    }

    override fun onMediaRelayReceiveEvent(event: Int, code: Int, channel_name: String?) {
    }

    override fun onMediaRelayStatesChange(states: Int, channel_name: String?) {
    }

    override fun onMediaRightChange(is_audio_banned: Boolean, is_video_banned: Boolean) {
    }

    override fun onReJoinChannel(result: Int, channelId: Long) {
        RoomLog.i(TAG, "onReJoinChannel: $result, $channelId")
    }

    override fun onReconnectingStart() {
        RoomLog.i(TAG, "onReconnectingStart")
    }

    override fun onRecvSEIMsg(uid: Long, message: String?) {
    }

    /**
     * Remote per-user volumes and the total volume are discarded here.
     */
    override fun onRemoteAudioVolumeIndication(
        volumeArray: Array<out NERtcAudioVolumeInfo>?,
        totalVolume: Int
    ) {
    }

    override fun onRemoteSubscribeFallbackToAudioOnly(
        uid: Long,
        isFallback: Boolean,
        streamType: NERtcVideoStreamType?
    ) {
    }

    override fun onUserAudioMute(uid: Long, mute: Boolean) {
        RoomLog.i(TAG, "onUserAudioMute: $uid, $mute")
    }

    override fun onUserAudioStart(uid: Long) {
        RoomLog.i(TAG, "onUserAudioStart: $uid")
    }

    override fun onUserAudioStop(uid: Long) {
        RoomLog.i(TAG, "onUserAudioStop: $uid")
    }

    override fun onUserJoined(uid: Long) {
        RoomLog.i(TAG, "onUserJoined: $uid")
    }

    override fun onUserLeave(uid: Long, reason: Int) {
        RoomLog.i(TAG, "onUserLeave: $uid, $reason")
    }

    override fun onUserSubStreamAudioMute(uid: Long, muted: Boolean) {
    }

    override fun onUserSubStreamAudioStart(uid: Long) {
    }

    override fun onUserSubStreamAudioStop(uid: Long) {
    }

    /**
     * Of the sub-stream events, only video start and stop are logged. The sub-stream audio events
     * above have empty bodies.
     */
    override fun onUserSubStreamVideoStart(uid: Long, profile: Int) {
        RoomLog.i(TAG, "onUserSubStreamVideoStart: $uid, $profile")
    }

    override fun onUserSubStreamVideoStop(uid: Long) {
        RoomLog.i(TAG, "onUserSubStreamVideoStop: $uid")
    }

    override fun onUserVideoMute(uid: Long, mute: Boolean) {
        RoomLog.i(TAG, "onUserVideoMute: $uid, $mute")
    }

    override fun onUserVideoProfileUpdate(uid: Long, maxProfile: Int) {
        RoomLog.i(TAG, "onUserVideoProfileUpdate: $uid, $maxProfile")
    }

    override fun onUserVideoStart(uid: Long, maxProfile: Int) {
        RoomLog.i(TAG, "onUserVideoStart: $uid, $maxProfile")
    }

    override fun onUserVideoStop(uid: Long) {
        RoomLog.i(TAG, "onUserVideoStop: $uid")
    }

    /**
     * The method name is kept exactly as the NERtcCallbackEx interface spells it, because it is an
     * override.
     */
    override fun onVideoDeviceStageChange(deviceState: Int) {
        RoomLog.i(TAG, "onVideoDeviceStageChange: $deviceState")
    }

    override fun onWarning(code: Int) {
        RoomLog.i(TAG, "onWarning: $code")
    }

    /**
     * Empty by default. PreviewControllerImpl overrides it to log the event and pass it on to
     * preview listeners.
     */
    override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
    }
}
