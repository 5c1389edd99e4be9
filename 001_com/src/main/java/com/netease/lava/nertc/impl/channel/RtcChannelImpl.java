package com.netease.lava.nertc.impl.channel;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.api.model.RTCUrlParam;
import com.netease.lava.api.model.RTCUserInfo;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcCameraParam;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.proxy.CloudProxyParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.reporter.channel.ReLoginEvent;
import com.netease.lava.nertc.reporter.network.LastmileQualityEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcNetworkProxy;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.NetworkMonitor;
import java.util.ArrayList;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink, ILavaRTCStatsObserver,
        ILavaRTCStatsReportCallback, LastmileProbeStateObserver, VideoViewActionListener {

    private final RtcChannelManager mRtcChannelManager;
    private final PluginManager mPluginManager;
    private final ApiCounter mApiCounter;
    private final NERtcServerAddresses mServerAddress;
    private RtcConfig rtcConfig;
    private String TAG = "RtcChannelImpl";

    private static final int STATUS_NONE = 1;
    private static final int STATUS_JOINING = 2;
    private static final int STATUS_JOINED = 3;
    private static final int STATUS_LEAVEING = 4;
    private static final int STATUS_REJOING = 5;//RTC 2.0 会话过程中重连
    private static final int STATUS_SWITCHING = 6;

    /**
     * Volatile because it is read and written from engine callbacks as well as API calls. Every
     * join result is judged against it.
     */
    private volatile int mStatus = STATUS_NONE;//当前状态

    private static final int STATS_INTERVAL = 2000;
    private static final long FPS_REPORT_INTERVAL = 6000;
    private static final int LASTMILE_REPORT_STATUS_NONE = 1;
    private static final int LASTMILE_REPORT_STATUS_QUALITY = 2;
    private static final int LASTMILE_REPORT_STATUS_RESULT =3;

    private int tryServerIndex = 0;
    private int tryCount = 0;
    private CancelableTask switchChannelTask;

    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    private RTCRecordParam mRecordParam;

    private ILavaRtcEngine mRtcEngine;
    private final Handler mUIHandler;//UI回调
    private NERtcCallback mMainCallback;//主房间回调
    private volatile int mCallbackStatus;
    private long mReconnectStartTime;
    private long mCallJoinTimeMs;

    private long mSignalTimeElapsed;
    private boolean qosConfigTurnOnASL;
    private volatile boolean mASLEnable;
    private StatisticBean mStatisticCur;
    private NERtcStatsObserver mStatsObserver;
    private NERtcChannelCallback mChannelCallback;
    /**
     * -1 means no role has been reported yet, so the first real role always counts as a change.
     */
    private volatile int oldRole = -1;
    private String mCurrentSessionId;
    private volatile int rejoinReason;

    private final NERtcNetworkProxy mNetworkProxy = null;

    private int serverType = 0;
    private boolean useQuicConfig = true;

    private Boolean mAutoSubscribeAllAudio = null;

    private RtcCameraParam mCameraParam;
    private int mCameraType = 1;
    private boolean mFrontCamera = true; // default camera is front

    private RtcConfigParam mConfigParam;

    private MainChannelObserver mMainChannelObserver;

    private String mMediaServer;

    private RTCAudioProcessingParam mCompatAPMParams = null;

    public ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();

    public ArrayList<RTCUrlParam> mInitialPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mJoinFailedPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mSuccPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mFailPingList = new ArrayList<>();
    private volatile int mPingAddressId;
    private int serverIpMarkCode;

    private CloudProxyParser mCloudProxyParser;

    private String mSwitchChannelName;


    private LastmileProbeConfig mLastmileProbeConfig;

    private LastmileProbeStateObserver mLastmileProbeChannelObserver;

    private volatile int mLastmileProbeReportStatus = LASTMILE_REPORT_STATUS_NONE;

    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    private volatile long mNativeRtcChannel = 0;//Engine层地址

    private boolean mUserLeaveOnP2P = false;//判断是否是用户自己离开

    private final ArrayList<CancelableTask> switchLoginIPTasks = new ArrayList<>();//切换IP的task

    private boolean mIsAudioBanned = false;
    private boolean mIsVideoBanned = false;

    private CancelableTask mReconnectRunnable;
    private CancelableTask startMediaRelayTask;
    private CancelableTask updateMediaRelayTask;
    private CancelableTask joinChannelTask;
    private CancelableTask probeChannelTask;

    private static final int kMinExpectedBitrate = 100000;
    private static final int kMaxExpectedBitrate = 5000000;

    private static final int MIN_RETRY_JOIN_COUNT = 3;

    public RtcChannelImpl(RtcChannelManager manager, RtcConfigParam configParam, NERtcServerAddresses serverAddress,
                          ILavaRtcEngine rtcEngine, NERtcCallback callback, PluginManager pluginManager, ApiCounter apiCounter) {
        Trace.i(TAG, "new RtcChannelImpl");
        mServerAddress = serverAddress;
        mRtcEngine = rtcEngine;
        mMainCallback = callback;
        // Callbacks are posted to the main looper regardless of the thread that built this
        // channel.
        mUIHandler = new Handler(Looper.getMainLooper());
        mRtcChannelManager = manager;
        mConfigParam = new RtcConfigParam(configParam);
        mPluginManager = pluginManager;
        mApiCounter = apiCounter;
        // Non-main channels never auto-start main audio or video, but always auto-publish audio.
        if (!isMainChannel()) {
            mConfigParam.isAutoStartMainAudio = false;
            mConfigParam.isAutoStartVideo = false;
            mConfigParam.isAutoPublishAudio = true;
        }

        // Registered as audio channel 0 and as the video channel only when the matching auto-start
        // flag survives the step above.
        if (mConfigParam.isAutoStartMainAudio) {
            manager.setAudioChannel(0, this);
        }
        if (mConfigParam.isAutoStartVideo) {
            manager.setVideoChannel(this);
        }

        mStatisticCur = new StatisticBean();
    }

    /**
     * A mute for a user not in the user list is only logged. No callback fires.
     */
    private void notifyUserVideoMute(long uid, String sourceID, long cid) {
        RtcUserInfo info = mUserSparseArray.get(uid);
        if (info == null) {
            Trace.w(TAG, "onUserVideoMute but user not found , userID: " + uid
                    + " sourceID: " + sourceID + " cid: " + cid);
            return;
        }
        // Any source other than "screen-share-default", null included, is treated as the default
        // video stream.
        String type = !"screen-share-default".equals(sourceID) ?
                "video-default" : "screen-share-default";
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(info, type);
        videoInfo.isVideoMuted = true;
        // The extended main callback takes priority. The channel callback is used only when no
        // extended callback exists.
        NERtcCallbackEx callback = getMainCallbackEx();
        if (callback != null) {
            callback.onUserVideoMute(uid, true);
        } else if (mChannelCallback != null) {
            mChannelCallback.onUserVideoMute(uid, true);
        }
    }

    /**
     * The observer is notified before the quality event is reported to plugins.
     */
    private void reportLastmileQuality(int quality) {
        onLastmileQualitySuccess(quality);
        mPluginManager.reportEvent(new LastmileQualityEvent(quality));
    }

    private void notifyUserVideoProfileUpdate(long uid, String sourceID, int maxProfile) {
        RtcUserInfo info = mUserSparseArray.get(uid);
        if (info == null) {
            Trace.e(TAG, "onUserVideoProfileUpdate error,user not joined");
            return;
        }
        String type = !"screen-share-default".equals(sourceID) ?
                "video-default" : "screen-share-default";
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(info, type);
        // The cache is always updated, but the callback fires only when the max profile actually
        // changes. For example, 2 then 2 gives one callback.
        boolean valueChanged = videoInfo.maxProfile != maxProfile;
        videoInfo.maxProfile = maxProfile;
        if (valueChanged) {
            NERtcCallbackEx callback = getMainCallbackEx();
            if (callback != null) {
                callback.onUserVideoProfileUpdate(uid, maxProfile);
            }
        } else {
            Trace.i(TAG, "onUserVideoProfileUpdate: "
                    + uid + " has already in cache so do not callback");
        }
    }

    /**
     * Handles the outcome of joining, rejoining or switching. code 0 means joined. engineRet is
     * the engine's own result and drives leave, retry and disconnect decisions.
     */
    private void handleJoinResult(int engineRet, int code, long uid, long channelId, String hash,
                                  int elapsed, int audioOption, RTCUserInfo[] members,
                                  boolean isAudioBanned, boolean isVideoBanned) {
        // A result can arrive after leave was requested or the state was reset. If the engine
        // still accepted the join (engineRet 0), leave again with reason 5 so the engine does not
        // stay in a room this object no longer tracks.
        if (mStatus == STATUS_NONE || mStatus == STATUS_LEAVEING) {
            Trace.w(TAG,
                    "onJoinRoom . but status is error : " + mStatus);
            if (engineRet == 0 && mRtcEngine != null) {
                mRtcEngine.leaveRoom(5, getChannelId(), mRtcLoginParam.isMainChannel());
                Trace.w(TAG, "onJoinRoom . but status is error so leave");
            }
            return;
        }

        long elapsedTime = 0;
        mCurrentSessionId = mRtcLoginParam.getSessionId();

        // A rejoin commits a relogin event. A first join or switch commits a login event with
        // timing and routing details.
        if (mStatus == STATUS_REJOING) {
            //重连
            ReLoginEvent.commit(mMediaServer,
                    true ^ mRtcLoginParam.isP2pMode(),
                    mConfigParam.isServerRecordAudio,
                    mConfigParam.isServerRecordVideo,
                    mConfigParam.isServerRecordSpeaker,
                    mConfigParam.serverRecordMode,
                    code,
                    serverType,
                    uid,
                    rejoinReason,
                    mPluginManager);
        } else {
            if (rtcConfig != null) {
                // 如果获取到正式id信息,更新房间信息
                if (channelId == rtcConfig.channel) {
                    mRtcLoginParam.setRoomID(rtcConfig.channel);
                    mRtcLoginParam.setRoomName(mSwitchChannelName == null ? mRtcLoginParam.getRoomName() : mSwitchChannelName);
                    mUserSelf.channelId = mRtcLoginParam.getRoomID();
                    mUserSelf.channelName = mRtcLoginParam.getRoomName();
                    if (isMainChannel()) {
                        GlobalRef.channelId = rtcConfig.channel;
                    }
                }
                mPluginManager.configReportInfo(mCurrentSessionId,
                        mRtcLoginParam.getRoomID(),
                        mRtcLoginParam.getUserID());
            }
            // Join time is measured only when the engine accepted the call. Otherwise it is
            // reported as 0.
            if (engineRet == 0) {
                elapsedTime = System.currentTimeMillis() - mCallJoinTimeMs;
            }

            LoginEvent.commit(mMediaServer,
                    true ^ mRtcLoginParam.isP2pMode(),
                    mConfigParam.isServerRecordAudio,
                    mConfigParam.isServerRecordVideo,
                    mConfigParam.isServerRecordSpeaker,
                    mConfigParam.serverRecordMode,
                    code,
                    elapsedTime,
                    mSignalTimeElapsed,
                    NetworkMonitor.getInstance().getCurrentConnectionType(),
                    mRtcChannelManager.channelShareConfig().channelProfile,
                    mCameraType,
                    serverType,
                    uid, mSwitchChannelName != null,
                    mRtcLoginParam.isEnable1V1Mode(),
                    hash, elapsed,
                    mConfigParam.userCustomExtraInfo,
                    mRtcChannelManager.getMainChannelId(),
                    mRtcChannelManager.getJoinedChannelId(),
                    mPluginManager);
        }
        // Cleared on both success and failure so a later join does not inherit the rejoin reason
        // or the switch target.
        rejoinReason = -1;
        mSwitchChannelName = null;

        if (code == 0) {
            oldRole = audioOption;

            //加入成功，清除重连次数
            tryCount = 0;
            clearReconnectRunnable();

            // Capture the state before it becomes JOINED. The choice between the rejoin and
            // first-join callbacks below depends on it.
            int oldStatus = mStatus;
            mStatus = STATUS_JOINED;

            recvNewUserListTrySubscribeMediaAuto(members);

            // Compare against the stored ban flags before processAudioRight and processVideoRight
            // run, so the change is measured against the state before this join.
            boolean audioVideoBanStatusChanged = false;
            if (mIsAudioBanned != isAudioBanned || mIsVideoBanned != isVideoBanned) {
                audioVideoBanStatusChanged = true;
            }
            processAudioRight(getChannelId(), isAudioBanned);
            processVideoRight(getChannelId(), isVideoBanned);
            if (audioVideoBanStatusChanged) {
                Trace.i(TAG, "onJoinRoom call onMediaRightChange result: " + "isAdioBanded "
                        + isAudioBanned + ", isVideoBanned " + isVideoBanned);
                postOnMediaRightChange(isAudioBanned, isVideoBanned);
            }
            publishMediaAuto("onJoinRoom");

            // After a rejoin, media relay is restarted and onReJoinChannel is reported with
            // connect state (3, 7). A first join reports onJoinChannel and (3, 6) instead.
            if (oldStatus == STATUS_REJOING) {
                mRtcEngine.restartChannelMediaRelay(getChannelId());
                NERtcCallbackEx callbackEx = getMainCallbackEx();
                if (callbackEx != null) {
                    Trace.i(TAG, "onJoinRoom call onReJoinChannel result: " + code
                            + " channelId: " + mRtcLoginParam.getRoomID());
                    callbackEx.onReJoinChannel(code, mRtcLoginParam.getRoomID());
                } else if (mChannelCallback != null) {
                    Trace.i(TAG, "onJoinRoom call onReJoinChannel result: " + code
                            + " channelId: " + mRtcLoginParam.getRoomID());
                    mChannelCallback.onReJoinChannel(code, mRtcLoginParam.getRoomID());
                }
                postConnectStateChange(3, 7);
            } else {
                // The main channel always reports through mMainCallback, which is not
                // null-checked. Other channels report only when a channel callback is set.
                if (isMainChannel()) {
                    Trace.i(TAG, "onJoinRoom call onJoinChannel result: " + code
                            + " channelId: " + mRtcLoginParam.getRoomID()
                            + " elapsed: " + elapsedTime);
                    mMainCallback.onJoinChannel(code, mRtcLoginParam.getRoomID(), elapsedTime,
                            mUserSelf.userId);
                } else if (mChannelCallback != null) {
                    Trace.i(TAG, "onJoinRoom call onJoinChannel result: " + code
                            + " channelId: " + mRtcLoginParam.getRoomID() + " uid: " + mRtcLoginParam.getUserID()
                            + " elapsed: " + elapsedTime);
                    mChannelCallback.onJoinChannel(code, mRtcLoginParam.getRoomID(), elapsedTime,
                            mUserSelf.userId);
                }
                postConnectStateChange(3, 6);
            }
            //如果入会角色和设置的角色不一致，则进行切换
            int roleType = mRtcLoginParam.getUserRole();
            // The role the server reports (audioOption) can differ from the role requested at
            // login. The requested role is reapplied here.
            if (audioOption != roleType && mRtcEngine != null) {
                Trace.i(TAG, "onJoinRoom  role changed, role : " + audioOption + " , current Role =" + roleType);
                mRtcEngine.changeUserRole(roleType, getChannelId());
            }
            if (mRtcEngine != null) {
                mRtcEngine.enableSuperResolution(mConfigParam.enableSuperResolution);
            }
            mRtcChannelManager.addJoinedMap(this);
            notifyUserListToSdk(members);
        } else {
            // The ping lists are updated on every failed join, before deciding whether to retry,
            // give up or report a probe failure.
            updatePingAddressList();
            // While a lastmile probe is running, a failed join is reported only as a probe
            // failure, never through the join callbacks.
            if (isLastmileProbeTesting()) {
                onLastmileProbeFailed();
            } else {
                // Failure while rejoining. -103 stops reconnecting and resets the state to NONE.
                // Used-up servers report a disconnect without resetting the state here. Anything
                // else schedules another reconnect attempt.
                if (mStatus == STATUS_REJOING) {
                    if (engineRet == -103) {
                        Trace.w(TAG, "reconnect joinRoom failed return: " + engineRet
                                + ", so call onDisconnect");
                        mStatus = STATUS_NONE;
                        callOnDisconnect(code);
                    } else if (isServerRetryUseUp()) {
                        Trace.w(TAG, "reconnect joinRoom failed and reconnect server use up, so call onDisconnect");
                        callOnDisconnect(code);
                    } else {
                        Trace.i(TAG, "reconnect joinRoom failed use time: "
                                + (System.currentTimeMillis() - mReconnectStartTime));
                        postReconnectRunnable(code);
                    }
                } else {
                    // Only a first join whose engine result is -15 gets a retry, and only when
                    // updateServerParam(true) succeeds. The retry uses a new session id, an MD5 of
                    // room id, user id and the current time, so no retry reuses an earlier session
                    // id.
                    if (engineRet == -15 && updateServerParam(true)) {
                        mRtcLoginParam.setSessionId(MD5.md5(String.valueOf(mRtcLoginParam.getRoomID())
                                + mRtcLoginParam.getUserID() + System.currentTimeMillis()));
                        // A leave can happen while the failed result is being handled. Re-check
                        // before retrying so a join is never restarted after leave.
                        if (mStatus == STATUS_LEAVEING || mStatus == STATUS_NONE || mRtcEngine == null) {
                            Trace.w(TAG, "on join failed try to update server , but stats is :"
                                    + mStatus);
                            return;
                        }

                        // A retry that fails on the spot ends the join exactly like a final
                        // failure. A retry that starts only resets the engine config and waits for
                        // the next join result.
                        int ret = joinRoomInternal();
                        if (ret != 0) {
                            //join调用失败，直接回调
                            mStatus = STATUS_NONE;
                            if (mMainChannelObserver != null) {
                                mMainChannelObserver.clearEngineConfig();
                            }
                            Trace.e(TAG, "first join failed , but ws joinRoom also failed : " + ret +
                                    " , server type :" + serverType);
                            if (isMainChannel()) {
                                Trace.e(TAG, "onJoinRoom failed call onJoinChannel result: " + code
                                        + " channelId: " + mRtcLoginParam.getRoomID() + " elapsed: " + 0);
                                mMainCallback.onJoinChannel(code, mRtcLoginParam.getRoomID(), 0, mUserSelf.userId);
                            } else if (mChannelCallback != null) {
                                Trace.e(TAG, "onJoinRoom failed call onJoinChannel result: " + code
                                        + " channelId: " + mRtcLoginParam.getRoomID() + " uid: " + mRtcLoginParam.getUserID()
                                        + " elapsed: " + 0);
                                mChannelCallback.onJoinChannel(code, mRtcLoginParam.getRoomID(), 0, mUserSelf.userId);
                            }

                            postConnectStateChange(5, 11);
                        } else {
                            if (mMainChannelObserver != null) {
                                mMainChannelObserver.resetEngineConfig();
                            }
                        }
                        return;
                    }


                    // 加入房间失败
                    mStatus = STATUS_NONE;
                    if (mMainChannelObserver != null) {
                        mMainChannelObserver.clearEngineConfig();
                    }
                    if (isMainChannel()) {
                        Trace.e(TAG, "onJoinRoom failed call onJoinChannel result: " + code
                                + " channelId: " + mRtcLoginParam.getRoomID() + " elapsed: " + 0);
                        mMainCallback.onJoinChannel(code, mRtcLoginParam.getRoomID(), 0, mUserSelf.userId);
                    } else if (mChannelCallback != null) {
                        Trace.e(TAG, "onJoinRoom failed call onJoinChannel result: " + code
                                + " channelId: " + mRtcLoginParam.getRoomID() + " uid: " + mRtcLoginParam.getUserID()
                                + " elapsed: " + 0);
                        mChannelCallback.onJoinChannel(code, mRtcLoginParam.getRoomID(), 0, mUserSelf.userId);
                    }
                    postConnectStateChange(5, 11);
                }
            }
        }
    }

    /**
     * Role 0 triggers auto-publish even when the role has not changed. The role change callback
     * fires only on a real change, and oldRole is updated afterwards either way.
     */
    private void handleUserRoleChanged(int role) {
        if (role == oldRole) {
            Trace.w(TAG, "onUserRoleChanged warning , role is same  ,  role : " + role + " , oldRole : " + oldRole);
        }

        if (role == 0) {
            publishMediaAuto("onUserRoleChanged");
        }

        if (role != oldRole) {
            if (isMainChannel()) {
                mMainCallback.onClientRoleChange(oldRole, role);
            } else if (mChannelCallback != null) {
                mChannelCallback.onClientRoleChange(oldRole, role);
            }
        }
        oldRole = role;
    }

    /**
     *  Lastmile Probe API
     */
    private void notifyLastmileProbeState(int status) {
        // Status 1 reports quality 0 and then a result with state 3. Status 2 reports only a
        // result with state 2. Any other status is ignored. mLastmileProbeChannelObserver must be
        // set before either is called.
        if (status == 1) {
            mLastmileProbeChannelObserver.onLastmileQualitySuccess(0);
            Trace.i(TAG, "onLastmileProbeFailed, call onLastmileQualitySuccess, quality: 0");

            LastmileProbeResult result = new LastmileProbeResult();
            result.state = 3;
            mLastmileProbeChannelObserver.onLastmileProbeResultSuccess(result);
            Trace.i(TAG, "onLastmileProbeFailed, call onLastmileProbeResultSuccess, result: " + result);
        } else if (status == 2) {
            LastmileProbeResult result = new LastmileProbeResult();
            result.state = 2;
            mLastmileProbeChannelObserver.onLastmileProbeResultSuccess(result);
            Trace.i(TAG, "onLastmileProbeFailed, call onLastmileProbeResultSuccess, result: " + result);
        }
    }

    private void notifyLastmileProbeResult(LastmileProbeResult result) {
        mLastmileProbeChannelObserver.onLastmileProbeResultSuccess(result);
    }
}
