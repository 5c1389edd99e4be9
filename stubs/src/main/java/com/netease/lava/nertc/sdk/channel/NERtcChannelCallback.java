package com.netease.lava.nertc.sdk.channel;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;

// Stands in for the RTC engine's NERtcChannelCallback (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface NERtcChannelCallback {
    void onReJoinChannel(int a0, Object a1);
    void onJoinChannel(int a0, Object a1, long a2, int a3);
    void onJoinChannel(int a0, Object a1, int a2, int a3);
    void onJoinChannel(int a0, long a1, int a2, int a3);
    void onReconnectingStart(long a0, int a1);
    void onUserVideoMute(long a0, boolean a1);
    void onClientRoleChange(int a0, int a1);
    void onUserSubStreamVideoStart(long a0, int a1);
    void onUserVideoStart(long a0, int a1);
    void onUserSubStreamVideoStop(long a0);
    void onUserVideoStop(long a0);
    void onLiveStreamState(String a0, String a1, int a2);
    void onConnectionStateChanged(int a0, int a1);
    void onMediaRightChange(boolean a0, boolean a1);
    void onMediaRelayStatesChange(int a0, String a1);
    void onMediaRelayReceiveEvent(int a0, int a1, String a2);
    void onDisconnect(int a0);
    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] a0, int a1);
    void onLocalAudioVolumeIndication(int a0);
    void onLocalAudioVolumeIndication(int a0, boolean a1);
    void onLeaveChannel(int a0);
    void onRecvSEIMsg(long a0, String a1);
    void onWarning(int a0);
    void onUserAudioStart(long a0);
    void onUserSubStreamAudioStart(long a0);
    void onUserSubStreamAudioMute(long a0, boolean a1);
    void onUserAudioMute(long a0, boolean a1);
    void onError(int a0);
    void onUserAudioStop(long a0);
    void onUserSubStreamAudioStop(long a0);
    void onFirstAudioDataReceived(long a0);
    void onUserLeave(long a0, int a1);
    void onFirstAudioFrameDecoded(long a0);
    void onUserJoined(long a0);
    void onFirstVideoDataReceived(long a0);
    void onFirstVideoFrameDecoded(long a0, int a1, int a2);
}
