package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

// Stands in for the RTC engine's NERtcCallbackEx (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface NERtcCallbackEx extends NERtcCallback {
    void onReJoinChannel(int a0, Object a1);
    void onUserVideoMute(long a0, boolean a1);
    void onUserVideoProfileUpdate(long a0, int a1);
    void onUserSubStreamVideoStart(long a0, int a1);
    void onUserSubStreamVideoStop(long a0);
    void onVirtualBackgroundSourceEnabled(boolean a0, int a1);
    void onLiveStreamState(String a0, String a1, int a2);
    void onConnectionStateChanged(int a0, int a1);
    void onLocalPublishFallbackToAudioOnly(boolean a0, NERtcVideoStreamType a1);
    void onMediaRightChange(boolean a0, boolean a1);
    void onMediaRelayStatesChange(int a0, String a1);
    void onMediaRelayReceiveEvent(int a0, int a1, String a2);
    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] a0, int a1);
    void onLocalAudioVolumeIndication(int a0);
    void onLocalAudioVolumeIndication(int a0, boolean a1);
    void onRecvSEIMsg(long a0, String a1);
    void onWarning(int a0);
    void onRemoteSubscribeFallbackToAudioOnly(long a0, boolean a1, NERtcVideoStreamType a2);
    void onUserAudioStart(long a0);
    void onUserSubStreamAudioStart(long a0);
    void onUserSubStreamAudioMute(long a0, boolean a1);
    void onUserAudioMute(long a0, boolean a1);
    void onError(int a0);
    void onUserAudioStop(long a0);
    void onUserSubStreamAudioStop(long a0);
    void onReconnectingStart();
    void onFirstAudioDataReceived(long a0);
    void onFirstAudioFrameDecoded(long a0);
    void onFirstVideoDataReceived(long a0);
    void onFirstVideoFrameDecoded(long a0, int a1, int a2);
}
