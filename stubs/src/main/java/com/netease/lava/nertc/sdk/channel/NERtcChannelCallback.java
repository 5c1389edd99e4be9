// Stands in for the RTC engine's NERtcChannelCallback (the maker's SDK, not in the tree): the events of a
// channel other than the main one.
package com.netease.lava.nertc.sdk.channel;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;

public interface NERtcChannelCallback {
    void onJoinChannel(int result, long channelId, long elapsed, long uid);
    void onReJoinChannel(int result, long channelId);
    void onLeaveChannel(int result);
    void onDisconnect(int reason);
    void onReconnectingStart(long channelId, long uid);
    void onConnectionStateChanged(int state, int reason);
    void onClientRoleChange(int oldRole, int newRole);
    void onUserJoined(long uid);
    void onUserLeave(long uid, int reason);
    void onUserAudioStart(long uid);
    void onUserAudioStop(long uid);
    void onUserAudioMute(long uid, boolean muted);
    void onUserSubStreamAudioStart(long uid);
    void onUserSubStreamAudioStop(long uid);
    void onUserSubStreamAudioMute(long uid, boolean muted);
    void onUserVideoStart(long uid, int maxProfile);
    void onUserVideoStop(long uid);
    void onUserVideoMute(long uid, boolean muted);
    void onUserSubStreamVideoStart(long uid, int maxProfile);
    void onUserSubStreamVideoStop(long uid);
    void onFirstAudioDataReceived(long uid);
    void onFirstAudioFrameDecoded(long uid);
    void onFirstVideoDataReceived(long uid);
    void onFirstVideoFrameDecoded(long uid, int width, int height);
    void onLiveStreamState(String taskId, String url, int liveState);
    void onMediaRightChange(boolean isAudioBannedByServer, boolean isVideoBannedByServer);
    void onMediaRelayStatesChange(int state, String channelName);
    void onMediaRelayReceiveEvent(int event, int code, String channelName);
    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] volumeArray, int totalVolume);
    void onLocalAudioVolumeIndication(int volume);
    void onLocalAudioVolumeIndication(int volume, boolean vad);
    void onRecvSEIMsg(long uid, String message);
    void onWarning(int code);
    void onError(int code);
}
