// Stands in for the RTC engine's ILavaRtcChannelSink (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.api;

import com.netease.lava.api.model.RTCUrlParam;
import com.netease.lava.api.model.RTCUserInfo;

public interface ILavaRtcChannelSink {
    void onASLFallback(long cid, int error);
    void onAbilityNotMatchNotify(int code,String msg,long srcRoomID);
    void onAsyncCallFinish(int signalType, int code, long uid, Object arrayObject, long cid);
    void onChangeMediaRight(long uid, boolean isAudioBanned, boolean isVideoBanned);
    void onConnectUpdate(int status, long cid);
    void onDisconnect(int reason, long cid);
    void onFirstAudioDataReceived(long uid, long cid, long timestamp);
    void onFirstAudioDataSent(long timeMs, long cid,String sourceId);
    void onFirstAudioFrameDecoded(long userId, long timeMs, long elapsedTime, long cid);
    void onFirstVideoCompleteFrameReceived(long userId, String sourceId, long timeMs, long cid);
    void onFirstVideoDataReceived(long userId, String sourceId, long cid);
    void onFirstVideoDataSent(long timeMs, String sourceId, long cid);
    void onFirstVideoFrameDecoded(long userId, String sourceId, long timeMs, int width, int height, long elapsedTime, long cid);
    void onFirstVideoFrameToRender(long userId, String sourceId, long timeMs, long elapsedTime, long cid);
    void onICEMessage(long userId, String iceMessage, int errCode, long cid);
    void onJoinRoom(long cid,int result, int role, int type, long rtt, long timestamp, RTCUserInfo[] infos,String errorMsg,boolean isAudioBanned ,boolean isVideoBanned);
    void onLastmileProbeComplete();
    void onLastmileProbeFailed();
    void onLastmileProbeQuality(int quality, long roomID);
    void onLastmileProbeTestResult(int averageRtt, int resultState, boolean isUpAvailable, int upJitter, int upLossRate, int upBandWidth, int upRtt, boolean isDownAvailable, int downJitter, int downLossRate, int downBandWidth, int downRtt, long roomID);
    void onLeaveRoom(int code, long cid);
    void onLiveStreamState(String taskId, String url, int liveState, long cid);
    void onLocalPublishFallbackToAudioOnly(boolean fallback, int type, long cid);
    void onMediaConnectionStatusUpdate(int status, long srcUserId, int reason, long cid);
    void onMediaRelayPubSucc(long uid, long cid, String streamId, int type,long timestamp);
    void onMediaRelayStart(long cid, long roomId, String roomName, int code, String errorMsg, long srcRoomID);
    void onMediaRelayStop(long cid, long roomId, String roomName, int code, String errorMsg, long srcRoomID);
    void onPingResult(long pingId, RTCUrlParam[] succUrls, RTCUrlParam[] failUrls, long cid);
    void onRecvSEIMsg(long userID, String msg, long cid);
    void onRedirectNotify(long cid);
    void onRemoteSubscribeFallbackToAudioOnly(long userId, boolean isFallback, int streamType, long cId);
    void onSignalRestart(long cid);
    void onSyncFinished(int syncType, long cid);
    void onUserAudioMute(long userId, long cid, int cType);
    void onUserAudioStart(long userId, boolean isAsl, long cid, int cType);
    void onUserAudioStop(long userId, long cid, int cType);
    void onUserAudioUnMute(long userId, long cid, int cType);
    void onUserJoin(long userId, String userName, long cid);
    void onUserLeave(long userId, int leaveReason, long cid);
    void onUserRoleChanged(int role, long cid);
    void onUserVideoMute(long userId, String videoSource, long cid);
    void onUserVideoProfileUpdate(long userId, String videoId, int maxProfile, long cid);
    void onUserVideoStart(long userId, String videoId, int maxProfile, long cid);
    void onUserVideoStop(long userId, String videoId, long cid);
    void onUserVideoUnMute(long userId, String videoId, long cid);
    void onVirtualBackgroundSourceEnabled(boolean enabled, int reason);
}
