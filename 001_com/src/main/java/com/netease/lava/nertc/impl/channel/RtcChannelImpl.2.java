package com.netease.lava.nertc.impl.channel;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.channel.MediaRelayStatus;
import com.netease.lava.nertc.reporter.network.LastmileProbeTestResultEvent;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.video.VideoViewActionListener;
import java.nio.ByteBuffer;

/**
 * A single channel: it adapts engine sink and stats events to the main callback or the channel
 * callback, and caches the state of its remote users.
 */
public class RtcChannelImpl extends NERtcChannel
        implements ILavaRtcChannelSink, ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver,
        VideoViewActionListener {

    private String TAG = "RtcChannelImpl";

    /**
     * 标识
     */
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();

    /**
     * rtc引擎
     */
    private ILavaRtcEngine mRtcEngine;

    /**
     * 具体实现回调类
     */
    private NERtcCallback mMainCallback;

    /**
     * 具体实现回调类
     */
    private NERtcChannelCallback mChannelCallback;

    /**
     * 自己对象
     */
    public final RtcUserInfo mUserSelf = new RtcUserInfo();

    /**
     * 这里记录了所有已经 join 或者 start 的用户对象
     */
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    private CancelableTask mReconnectRunnable;

    private long mReconnectStartTime;

    private CancelableTask joinChannelTask;

    private CancelableTask switchChannelTask;

    private CancelableTask startMediaRelayTask;

    private CancelableTask updateMediaRelayTask;

    private CancelableTask probeChannelTask;

    private LastmileProbeStateObserver mLastmileProbeChannelObserver;

    private final RtcChannelManager mRtcChannelManager;

    private final PluginManager mPluginManager;

    /**
     * Fires the start callback only once per source until handleUserVideoStop clears the flag. A
     * repeated start for a source already reported clears only its subscribed flag, then goes
     * through userVideoStart again without notifying the app.
     */
    private void handleUserVideoStart(final long userId, final String sourceId, final int maxProfile) {
        try {
            RtcUserInfo user = mUserSparseArray.get(userId);
            if (user == null) {
                Trace.e(TAG, "onUserVideoStart error,user not joined");
                return;
            }
            boolean hasFlag = user.hasFlag("User_Video_Start_Callback_Flag_" + sourceId);
            if (hasFlag) {
                user.markFlag("User_Video_Start_Subscribed_Flag_" + sourceId, false);
            }
            userVideoStart(userId, sourceId, maxProfile, "onUserVideoStart");
            if (!hasFlag) {
                user.markFlag("User_Video_Start_Callback_Flag_" + sourceId, true);
                // Screen share is reported only as a sub-stream event. The main extended callback
                // is preferred over the channel callback.
                if ("screen-share-default".equals(sourceId)) {
                    NERtcCallbackEx tempCallbackEx = getMainCallbackEx();
                    if (tempCallbackEx != null) {
                        tempCallbackEx.onUserSubStreamVideoStart(userId, maxProfile);
                    } else if (mChannelCallback != null) {
                        mChannelCallback.onUserSubStreamVideoStart(userId, maxProfile);
                    }
                } else {
                    if (isMainChannel()) {
                        mMainCallback.onUserVideoStart(userId, maxProfile);
                    } else if (mChannelCallback != null) {
                        mChannelCallback.onUserVideoStart(userId, maxProfile);
                    }
                }
            } else {
                Trace.i(TAG, "onUserVideoStart: " + userId + " has already in cache so do not callback");
            }
        } catch (Exception e) {
            Trace.e(TAG, "onUserVideoStart failed: " + e.getMessage());
        }
    }

    private void handleLastmileProbeResult(int state, int rtt, boolean uplinkAvailable, boolean downlinkAvailable,
                                           int upJitter, int upPacketLossRate, int upAvailableBandwidth,
                                           int downJitter, int downPacketLossRate, int downAvailableBandwidth) {
        LastmileProbeResult result = new LastmileProbeResult();
        // state is narrowed to short, so values outside the short range wrap.
        result.state = (short) state;
        result.rtt = rtt;
        // Missing link reports only log a warning. Their fields are still filled from the
        // arguments and reported.
        if (!uplinkAvailable) {
            Trace.w(TAG, "uplink report is not available");
        }
        if (!downlinkAvailable) {
            Trace.w(TAG, "downlink report is not available");
        }
        LastmileProbeResult.LastmileProbeOneWayResult uplinkReport = result.uplinkReport;
        uplinkReport.jitter = upJitter;
        uplinkReport.packetLossRate = upPacketLossRate;
        uplinkReport.availableBandwidth = upAvailableBandwidth;
        LastmileProbeResult.LastmileProbeOneWayResult downlinkReport = result.downlinkReport;
        downlinkReport.jitter = downJitter;
        downlinkReport.packetLossRate = downPacketLossRate;
        downlinkReport.availableBandwidth = downAvailableBandwidth;
        onLastmileProbeResultSuccess(result);
        mPluginManager.reportEvent(new LastmileProbeTestResultEvent(rtt, upPacketLossRate, upJitter,
                upAvailableBandwidth, downPacketLossRate, downJitter, downAvailableBandwidth));
    }

    private void handleUserVideoStop(final long userId, final String sourceId) {
        RtcUserInfo user = mUserSparseArray.get(userId);
        if (user == null) {
            Trace.e(TAG, "onUserVideoStop error,user not joined");
            return;
        }
        boolean isScreenShare = "screen-share-default".equals(sourceId);
        // Both flags are cleared so the next start for this source raises onUserVideoStart or
        // onUserSubStreamVideoStart again.
        user.markFlag("User_Video_Start_Callback_Flag_" + sourceId, false);
        user.markFlag("User_Video_Start_Subscribed_Flag_" + sourceId, false);
        // Any source other than screen share updates the main video slot.
        getVideoInfo(user, isScreenShare ? "screen-share-default" : "video-default").videoStoped();
        if (isScreenShare) {
            NERtcCallbackEx cb = getMainCallbackEx();
            if (cb != null) {
                cb.onUserSubStreamVideoStop(userId);
            } else if (mChannelCallback != null) {
                mChannelCallback.onUserSubStreamVideoStop(userId);
            }
        } else if (isMainChannel()) {
            mMainCallback.onUserVideoStop(userId);
        } else if (mChannelCallback != null) {
            mChannelCallback.onUserVideoStop(userId);
        }
    }

    private void notifyLastmileQuality(final int quality) {
        // mLastmileProbeChannelObserver must be set before any probe result arrives.
        mLastmileProbeChannelObserver.onLastmileQualitySuccess(quality);
    }

    private void handleUserVideoUnmute(final long userId, final String sourceId, final long sessionId) {
        RtcUserInfo user = mUserSparseArray.get(userId);
        if (user == null) {
            Trace.w(TAG, "onUserVideoUnMute but user not found , userID: " + userId
                    + " sourceID: " + sourceId + " cid: " + sessionId);
            return;
        }
        // Any source other than screen share updates the main video slot. The callback carries no
        // source, so a sub-stream unmute is reported the same way as a main one.
        getVideoInfo(user, "screen-share-default".equals(sourceId)
                ? "screen-share-default" : "video-default").isVideoMuted = false;
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onUserVideoMute(userId, false);
        } else if (mChannelCallback != null) {
            mChannelCallback.onUserVideoMute(userId, false);
        }
    }

    private void handleLeaveRoom(final int reason) {
        // Removed from the joined map before leaving, so the manager no longer tracks this channel
        // during teardown.
        mRtcChannelManager.removeJoinedMap(this);
        dealLeaveRoom(reason, true, false);
    }

    private void notifyVirtualBackgroundSourceEnabled(boolean enabled, int reason) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onVirtualBackgroundSourceEnabled(enabled, reason);
        }
    }

    private void notifyLiveStreamState(String taskId, String url, int liveState) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onLiveStreamState(taskId, url, liveState);
        } else if (mChannelCallback != null) {
            mChannelCallback.onLiveStreamState(taskId, url, liveState);
        }
    }

    private void notifyConnectionStateChanged(int state, int reason) {
        NERtcCallbackEx cb = getMainCallbackEx();
        // With no listener nothing is logged either. The names below are used only for the log
        // line. For example, state 3 with reason 6 logs "Connected(3) reason: JoinSucceed(6)", and
        // unmapped codes log as "UnKnown(n)".
        if (cb == null && mChannelCallback == null) {
            return;
        }
        final String conn;
        switch (state) {
            case 1:
                conn = "Disconnected";
                break;
            case 2:
                conn = "Connecting";
                break;
            case 3:
                conn = "Connected";
                break;
            case 4:
                conn = "Reconnecting";
                break;
            case 5:
                conn = "Failed";
                break;
            default:
                conn = "UnKnown";
                break;
        }
        final String fullConn = conn + "(" + state + ")";
        final String reasonStr;
        switch (reason) {
            case 1:
                reasonStr = "LeaveChannel";
                break;
            case 2:
                reasonStr = "ChannelClosed";
                break;
            case 3:
                reasonStr = "ServerKicked";
                break;
            case 4:
                reasonStr = "TimeOut";
                break;
            case 5:
                reasonStr = "JoinChannel";
                break;
            case 6:
                reasonStr = "JoinSucceed";
                break;
            case 7:
                reasonStr = "ReJoinSucceed";
                break;
            case 8:
                reasonStr = "MediaConnectionDisconnected";
                break;
            case 9:
                reasonStr = "SignalDisconnected";
                break;
            case 10:
                reasonStr = "RequestChannelFailed";
                break;
            case 11:
                reasonStr = "JoinChannelFailed";
                break;
            case 12:
                reasonStr = "ReDispatch";
                break;
            case 13:
                reasonStr = "cloudProxy";
                break;
            default:
                reasonStr = "UnKnown";
                break;
        }

        final String fullReason = reasonStr + "(" + reason + ")";
        Trace.i(TAG, "call onConnectionStateChanged state: " + fullConn + " reason: " + fullReason);
        if (cb != null) {
            cb.onConnectionStateChanged(state, reason);
        } else if (mChannelCallback != null) {
            mChannelCallback.onConnectionStateChanged(state, reason);
        }
    }

    private void notifyLocalPublishFallback(boolean isBack, int streamTypeInt) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            // streamTypeInt is used as an enum ordinal. A value outside
            // NERtcVideoStreamType.values() throws ArrayIndexOutOfBoundsException.
            cb.onLocalPublishFallbackToAudioOnly(isBack,
                    NERtcVideoStreamType.values()[streamTypeInt]);
        }
    }

    private void notifyMediaRightChange(boolean isAudioRight, boolean isVideoRight) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onMediaRightChange(isAudioRight, isVideoRight);
        } else if (mChannelCallback != null) {
            mChannelCallback.onMediaRightChange(isAudioRight, isVideoRight);
        }
    }

    /**
     * Status 0 restarts media. Status 1 resubscribes, and any other status is ignored. A srcUserId
     * of 0 or less means every cached remote user. Reason 0 resubscribes audio, 1 or 2
     * resubscribes video, and 100 does both. An unknown srcUserId is ignored.
     */
    private void handleMediaConnectionStatusUpdate(int status, long srcUserId, int reason) {
        if (status == 0) {
            restartMedia("onMediaConnectionStatusUpdate");
        } else if (status == 1) {
            if (srcUserId <= 0) {
                if (reason == 0 || reason == 100) {
                    int count = mUserSparseArray.size();
                    for (int i = 0; i < count; i++) {
                        RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                        if (userInfo != null) {
                            subscribeSingleUserAllAudio(userInfo, true, false, false);
                        }
                    }
                }
                if (reason == 1 || reason == 2 || reason == 100) {
                    int count = mUserSparseArray.size();
                    for (int i = 0; i < count; i++) {
                        tryReSubscribeVideo(mUserSparseArray.keyAt(i));
                    }
                }
            } else {
                RtcUserInfo userInfo = mUserSparseArray.get(srcUserId);
                if (userInfo == null) {
                    return;
                }
                if (reason == 0 || reason == 100) {
                    subscribeSingleUserAllAudio(userInfo, true, false, false);
                }
                if (reason == 1 || reason == 2 || reason == 100) {
                    tryReSubscribeVideo(srcUserId);
                }
            }
        }
    }

    private void notifyJoinChannel(int retCode, String sessionId) {
        Trace.i(TAG, "call onJoinChannel result: " + retCode + " channelName: "
                + sessionId + " uid: " + mUserSelf.userId + " elapsed: " + 0);
        if (mMainCallback != null) {
            mMainCallback.onJoinChannel(retCode, mRtcLoginParam.getRoomID(), 0, mUserSelf.userId);
        } else if (mChannelCallback != null) {
            mChannelCallback.onJoinChannel(retCode, mRtcLoginParam.getRoomID(), 0, mUserSelf.userId);
        }

        // Reaching this path always ends in Failed(5) with reason RequestChannelFailed(10).
        // elapsed is always reported as 0, and the channel value is the login room id, not
        // sessionId.
        postConnectStateChange(5, 10);

    }

    private void notifyMediaRelayStatus(int eventCode, long channelId, long elapsed, String cdn) {
        // Relay event codes become status codes: 0 becomes 4, 1 becomes 3, 2, 3 and 100 become 5,
        // and anything else becomes 0. The mapped status is both recorded and sent to the app with
        // error code 0.
        int status;
        switch (eventCode) {
            case 0:
                status = 4;
                break;
            case 1:
                status = 3;
                break;
            case 2:
            case 3:
            case 100:
                status = 5;
                break;
            default:
                status = 0;
                break;
        }
        MediaRelayStatus.Commit(
                mUserSelf.userId, GlobalRef.channelId,
                System.currentTimeMillis(),
                channelId, elapsed, status, cdn, "", mPluginManager);

        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onMediaRelayStatesChange(2, cdn);
            cb.onMediaRelayReceiveEvent(status, 0, cdn);
        } else if (mChannelCallback != null) {
            mChannelCallback.onMediaRelayStatesChange(2, cdn);
            mChannelCallback.onMediaRelayReceiveEvent(status, 0, cdn);
        }
    }

    private void notifyJoinChannelResult(boolean fromStartMedia, int retCode, long sessionId) {
        // A failure that arrives through start-media raises no callback here. Otherwise the app
        // sees onJoinChannel, then Failed(5) with reason JoinChannelFailed(11).
        if (!fromStartMedia) {
            Trace.i(TAG, "call onJoinChannel result: " + engineCodeToRtcCode(retCode)
                    + " channelId: " + sessionId + " uid: " + mUserSelf.userId + " elapsed: " + 0);
            if (mMainCallback != null) {
                mMainCallback.onJoinChannel(engineCodeToRtcCode(retCode), sessionId, 0, mUserSelf.userId);
            } else if (mChannelCallback != null) {
                mChannelCallback.onJoinChannel(engineCodeToRtcCode(retCode), sessionId, 0, mUserSelf.userId);
            }

            postConnectStateChange(5, 11);
        }
    }

    private void notifyMediaRelayError(String cdn, int errorCode) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onMediaRelayStatesChange(2, cdn);
            cb.onMediaRelayReceiveEvent(2,
                    engineCodeToRtcCode(errorCode), cdn);
        } else if (mChannelCallback != null) {
            mChannelCallback.onMediaRelayStatesChange(2, cdn);
            mChannelCallback.onMediaRelayReceiveEvent(2,
                    engineCodeToRtcCode(errorCode), cdn);
        }
    }

    private void releaseVideoRender(IVideoRender videoRender) {
        releaseRenderInternal(videoRender);
    }


    private void notifyMediaRelayStarted(String cdn, int errorCode) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onMediaRelayStatesChange(0, cdn);
            cb.onMediaRelayReceiveEvent(0,
                    engineCodeToRtcCode(errorCode), cdn);
        } else if (mChannelCallback != null) {
            mChannelCallback.onMediaRelayStatesChange(0, cdn);
            mChannelCallback.onMediaRelayReceiveEvent(0,
                    engineCodeToRtcCode(errorCode), cdn);
        }
    }

    /**
     * 离开房间
     */
    private void leaveRoomNormally() {
        // A normal leave uses the translated engine code 0 as its reason.
        dealLeaveRoom(engineCodeToRtcCode(0), true, false);
    }

    private void handleDisconnect(int disconnectReason) {
        // Recording is stopped before leaving the room. onDisconnect is raised only after local
        // state is torn down, so the app never sees a disconnect while users are still cached.
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioRecording();
        }
        dealLeaveRoom(disconnectReason, false, true);

        if (mMainCallback != null) {
            Trace.i(TAG, "call onDisconnect reason: " + disconnectReason);
            mMainCallback.onDisconnect(disconnectReason);
        } else if (mChannelCallback != null) {
            Trace.i(TAG, "call onDisconnect reason: " + disconnectReason);
            mChannelCallback.onDisconnect(disconnectReason);
        }

        // Maps the disconnect code to a Disconnected(1) state reason. 30207 becomes
        // ChannelClosed(2), 30206 becomes ServerKicked(3), and any other code becomes TimeOut(4).
        if (disconnectReason == 30207) {
            postConnectStateChange(1, 2);
        } else if (disconnectReason == 30206) {
            postConnectStateChange(1, 3);
        } else {
            postConnectStateChange(1, 4);
        }
    }

    private void notifyRemoteAudioVolume(NERtcAudioVolumeInfo[] volumeArray, int totalVolume) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onRemoteAudioVolumeIndication(volumeArray, totalVolume);
        } else {
            if (mChannelCallback != null) {
                mChannelCallback.onRemoteAudioVolumeIndication(volumeArray, totalVolume);
            }
        }
    }

    private void takeSnapshot(NERtcTakeSnapshotCallback callback, ByteBuffer buffer,
                              int width, int height, int rotation) {
        snapshot(buffer, width, height, rotation, callback, true);
    }

    private void cacheLocalRender(String sourceId, IVideoRender videoRender) {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, sourceId);

        // 解绑之前的视图
        releaseRender(videoInfo.videoRender);

        // A null render clears the watermark of the render being replaced, which is still cached
        // at this point. The new render is stored only after the old binding is released.
        if (videoRender == null) {
            clearRenderWatermark(videoInfo.videoRender);
        } else {
            //有以前绑定，都把它清掉，换成新render
            checkRenderBindOthers(videoRender, mUserSelf.userId, videoInfo.sourceId, false);
            initRender(mUserSelf.userId, videoRender, videoInfo.videoType);
        }

        videoInfo.videoRender = videoRender;

    }

    private void callOnDisconnect(int reason) {
        // Disconnect handling always runs on the UI thread.
        ThreadUtils.runOnUiThread(() -> handleDisconnect(reason));
    }

    private void cancelAllCancelableTask() {
        // Switch-IP and reconnect tasks are cleared first, through their own helpers.
        setupSwitchIPConnectTask(true, null);
        clearReconnectRunnable();
        // Each field is cleared before its task is cancelled, so code reached during cancel()
        // finds no task to cancel again.
        CancelableTask joinChannelTaskTemp = joinChannelTask;
        joinChannelTask = null;
        if (joinChannelTaskTemp != null) {
            joinChannelTaskTemp.cancel();
        }

        CancelableTask switchChannelTaskTemp = switchChannelTask;
        switchChannelTask = null;
        if (switchChannelTaskTemp != null) {
            switchChannelTaskTemp.cancel();
        }

        CancelableTask startMediaRelayTaskTemp = startMediaRelayTask;
        startMediaRelayTask = null;
        if (startMediaRelayTaskTemp != null) {
            startMediaRelayTaskTemp.cancel();
        }

        CancelableTask updateMediaRelayTaskTemp = updateMediaRelayTask;
        updateMediaRelayTask = null;
        if (updateMediaRelayTaskTemp != null) {
            updateMediaRelayTaskTemp.cancel();
        }


        CancelableTask probeChannelTaskTemp = probeChannelTask;
        probeChannelTask = null;
        if (probeChannelTaskTemp != null) {
            probeChannelTaskTemp.cancel();
        }


    }

    /**
     * Detaches videoRender from any other slot before it is bound elsewhere. Every local slot
     * holding it is cleared, but the remote scan returns after the first slot it clears. A slot
     * with the same userId and sourceId is left bound. With reset false only the cached reference
     * is dropped; with reset true the engine render is also set to null.
     */
    private void checkRenderBindOthers(IVideoRender videoRender, long userId, String sourceId, boolean reset) {
        for (RtcUserInfo.VideoInfo info : mUserSelf.videoMap.values()) {
            if (videoRender == info.videoRender) {
                Trace.w(TAG, "setupVideoCanvas local render: " + videoRender
                        + " has bind in uid: " + mUserSelf.userId + " sourceId:" + sourceId + " so unbind");
                if (reset) {
                    if ("screen-share-default".equals(info.sourceId)) {
                        mRtcEngine.setScreenCastRender(null);
                    } else {
                        mRtcEngine.setLocalVideoRender(null);
                    }
                }
                info.videoRender = null;
            }
        }

        int size = mUserSparseArray.size();
        for (int i = 0; i < size; i++) {
            RtcUserInfo user = mUserSparseArray.valueAt(i);
            if (!user.videoMap.isEmpty()) {
                for (RtcUserInfo.VideoInfo info : user.videoMap.values()) {
                    if (videoRender == info.videoRender) {
                        if (user.userId != userId || !TextUtils.equals(sourceId, info.sourceId)) {
                            Trace.w(TAG, "setupVideoCanvas sourceId: " + sourceId + " remote render: " + videoRender
                                    + " pre sourceId: " + info.sourceId + " has bind in uid: " + user.userId
                                    + " so unbind");
                            if (reset) {
                                mRtcEngine.setRemoteVideoRender(null, user.userId, info.sourceId, getChannelId());
                            }
                            info.videoRender = null;
                            return;
                        }
                    }
                }
            }
        }

    }


    private void checkVideoEncodeConfig(NERtcEncodeConfig encodeConfig) {
        if (encodeConfig == null) {
            return;
        }
        // Clamps videoProfile into 0..4, for example 7 becomes 4 and -1 becomes 0. Negative frame
        // rate and bitrates become 0, with no upper bound applied. The caller's object is changed
        // in place, and null is ignored.
        if (encodeConfig.videoProfile < 0) {
            encodeConfig.videoProfile = 0;
        }
        if (encodeConfig.videoProfile > 4) {
            encodeConfig.videoProfile = 4;
        }
        if (encodeConfig.minFramerate < 0) {
            encodeConfig.minFramerate = 0;
        }
        if (encodeConfig.minBitrate < 0) {
            encodeConfig.minBitrate = 0;
        }
        if (encodeConfig.bitrate < 0) {
            encodeConfig.bitrate = 0;
        }
    }


    private void clearAllUsers(boolean clearSelf) {
        Trace.i(TAG, "clearAllUsers , clear self : " + clearSelf);
        // The own user keeps its channel name and uid across the reset, with the uid passed
        // through checkUid. The high-priority remote user id is reset to 0.
        if (clearSelf) {
            String channelName = mUserSelf.channelName;
            long uid = mUserSelf.userId;
            clearUser(mUserSelf, true);
            mUserSelf.channelName = channelName;
            mUserSelf.userId = NERtcImpl.checkUid(uid);
            mUserSelf.remoteHighPriorityUserId = 0;
        }

        // Remote users are cleared before the array is emptied, so each cached entry is released.
        int size = mUserSparseArray.size();
        for (int i = 0; i < size; i++) {
            clearUser(mUserSparseArray.valueAt(i), true);
        }

        mUserSparseArray.clear();
    }


    private void clearReconnectRunnable() {
        CancelableTask reconnectRunnableTemp = mReconnectRunnable;
        mReconnectRunnable = null;
        // The task is also removed from the UI queue in case it was posted but not yet run. The
        // start time is reset only when a task existed.
        if (reconnectRunnableTemp != null) {
            reconnectRunnableTemp.cancel();
            Trace.i(TAG, "clear reconnectRunnable");
            removeCallbacksOnUI(reconnectRunnableTemp);
            mReconnectStartTime = 0;
        }
    }

}
