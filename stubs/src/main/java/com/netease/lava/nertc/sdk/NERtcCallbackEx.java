// Stand-in for the RTC engine's extended event callback (com.netease.lava.nertc.sdk.NERtcCallbackEx).
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

public interface NERtcCallbackEx extends NERtcCallback {
    void onAudioDeviceChanged(int selected);
    void onAudioDeviceStateChange(int deviceType, int deviceState);
    void onAudioEffectFinished(int effectId);
    void onAudioMixingStateChanged(int reason);
    void onAudioMixingTimestampUpdate(long timestampMs);
    void onAudioRecording(int code, String filePath);
    void onCameraExposureChanged(Rect rect);
    void onCameraFocusChanged(Rect rect);
    void onConnectionStateChanged(int state, int reason);
    void onConnectionTypeChanged(int newConnectionType);
    void onError(int code);
    void onFirstAudioDataReceived(long uid);
    void onFirstAudioFrameDecoded(long uid);
    void onFirstVideoDataReceived(long uid);
    void onFirstVideoFrameDecoded(long uid, int width, int height);
    void onLastmileProbeResult(LastmileProbeResult result);
    void onLastmileQuality(int quality);
    void onLiveStreamState(String taskId, String url, int liveState);
    void onLocalAudioVolumeIndication(int volume);
    void onLocalAudioVolumeIndication(int volume, boolean vad);
    void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType streamType);
    void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int state);
    void onMediaRelayReceiveEvent(int event, int code, String channelName);
    void onMediaRelayStatesChange(int state, String channelName);
    void onMediaRightChange(boolean isAudioBannedByServer, boolean isVideoBannedByServer);
    void onReJoinChannel(int result, long channelId);
    void onReconnectingStart();
    void onRecvSEIMsg(long uid, String message);
    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] volumeArray, int totalVolume);
    void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType);
    void onUserAudioMute(long uid, boolean muted);
    void onUserSubStreamAudioMute(long uid, boolean muted);
    void onUserSubStreamAudioStart(long uid);
    void onUserSubStreamAudioStop(long uid);
    void onUserSubStreamVideoStart(long uid, int maxProfile);
    void onUserSubStreamVideoStop(long uid);
    void onUserVideoMute(long uid, boolean muted);
    void onUserVideoProfileUpdate(long uid, int maxProfile);
    void onVideoDeviceStageChange(int deviceState);
    void onWarning(int code);
    void onVirtualBackgroundSourceEnabled(boolean enabled, int reason);
}
