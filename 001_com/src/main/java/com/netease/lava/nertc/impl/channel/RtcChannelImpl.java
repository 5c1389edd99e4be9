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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.projection.MediaProjection;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.LavaRtcView;
import com.netease.lava.api.model.RTCAudioLevelInfo;
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCChannelConfig;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCPublishMediaInfo;
import com.netease.lava.api.model.RTCRenderFpsInfo;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.api.model.RTCStatsReportCommonInfo;
import com.netease.lava.api.model.RTCVideoCorrectionConfiguration;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.api.model.RTCVirtualBackgroundSource;
import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;
import com.netease.lava.api.model.stats.RTCNetworkStatus;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.Config;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.impl.SharedThread;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.ChannelRequest;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.interact.proxy.CloudProxyRequest;
import com.netease.lava.nertc.reporter.api.ParametersApiTracker;
import com.netease.lava.nertc.reporter.channel.AudioVideoBannedEvent;
import com.netease.lava.nertc.reporter.channel.LogoutEvent;
import com.netease.lava.nertc.reporter.channel.MediaRelayStatus;
import com.netease.lava.nertc.reporter.channel.SwitchChannelEvent;
import com.netease.lava.nertc.reporter.device.AudioErrorCodeEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketDecodeEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketRecvEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketSentEvent;
import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import com.netease.lava.nertc.reporter.network.LastmileProbeTestResultEvent;
import com.netease.lava.nertc.reporter.network.MediaInfoEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticAudioDeviceStats;
import com.netease.lava.nertc.reporter.statistic.StatisticChannelStats;
import com.netease.lava.nertc.reporter.statistic.StatisticRx;
import com.netease.lava.nertc.reporter.statistic.StatisticSystemInfo;
import com.netease.lava.nertc.reporter.statistic.StatisticTx;
import com.netease.lava.nertc.reporter.stats.StatsChangeEvent;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.audio.NERtcAudioRecordingConfiguration;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcImageWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcTextWatermarkConfig;
import com.netease.lava.video.NV21ToBitmap;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import com.netease.lava.webrtc.RendererCommon;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import support.common.net.connection.util.ConnectionTypeNames;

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
        // With nothing reported yet, quality 0 and then a result with state 3 are reported. After a
        // quality report, only a result with state 2 is. Any other status is ignored.
        // mLastmileProbeChannelObserver must be set before either is called.
        if (status == LASTMILE_REPORT_STATUS_NONE) {
            mLastmileProbeChannelObserver.onLastmileQualitySuccess(0);
            Trace.i(TAG, "onLastmileProbeFailed, call onLastmileQualitySuccess, quality: 0");

            LastmileProbeResult result = new LastmileProbeResult();
            result.state = 3;
            mLastmileProbeChannelObserver.onLastmileProbeResultSuccess(result);
            Trace.i(TAG, "onLastmileProbeFailed, call onLastmileProbeResultSuccess, result: " + result);
        } else if (status == LASTMILE_REPORT_STATUS_QUALITY) {
            LastmileProbeResult result = new LastmileProbeResult();
            result.state = 2;
            mLastmileProbeChannelObserver.onLastmileProbeResultSuccess(result);
            Trace.i(TAG, "onLastmileProbeFailed, call onLastmileProbeResultSuccess, result: " + result);
        }
    }

    private void notifyLastmileProbeResult(LastmileProbeResult result) {
        mLastmileProbeChannelObserver.onLastmileProbeResultSuccess(result);
    }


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


    private void notifyMediaRightChange(boolean isAudioBanned, boolean isVideoBanned) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onMediaRightChange(isAudioBanned, isVideoBanned);
        } else if (mChannelCallback != null) {
            mChannelCallback.onMediaRightChange(isAudioBanned, isVideoBanned);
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


    private void notifyJoinChannel(int retCode, String channelName) {
        Trace.i(TAG, "call onJoinChannel result: " + retCode + " channelName: "
                + channelName + " uid: " + mUserSelf.userId + " elapsed: " + 0);
        if (mMainCallback != null) {
            mMainCallback.onJoinChannel(retCode, mRtcLoginParam.getRoomID(), 0, mUserSelf.userId);
        } else if (mChannelCallback != null) {
            mChannelCallback.onJoinChannel(retCode, mRtcLoginParam.getRoomID(), 0, mUserSelf.userId);
        }

        // Reaching this path always ends in Failed(5) with reason RequestChannelFailed(10).
        // elapsed is always reported as 0, and the channel value is the login room id, not
        // channelName.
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


    private void notifyJoinChannelResult(boolean isSwitch, int retCode, long channelId) {
        // A failed switch raises no callback here. Otherwise the app sees onJoinChannel, then
        // Failed(5) with reason JoinChannelFailed(11).
        if (!isSwitch) {
            Trace.i(TAG, "call onJoinChannel result: " + engineCodeToRtcCode(retCode)
                    + " channelId: " + channelId + " uid: " + mUserSelf.userId + " elapsed: " + 0);
            if (mMainCallback != null) {
                mMainCallback.onJoinChannel(engineCodeToRtcCode(retCode), channelId, 0, mUserSelf.userId);
            } else if (mChannelCallback != null) {
                mChannelCallback.onJoinChannel(engineCodeToRtcCode(retCode), channelId, 0, mUserSelf.userId);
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


    private void doInitRender(long userId, int videoType, IVideoRender render) {
        initRenderInternal(userId, videoType, render);
    }


    private void onSnapshotResult(NERtcTakeSnapshotCallback callback, ByteBuffer buffer, int width, int height, int rotation) {
        snapshot(buffer, width, height, rotation, callback, false);
    }



    private void reportLocalAudioVolume(int durationMs, boolean vadFlag) {
        // An extended main callback takes precedence; the channel callback is used only when the
        // main callback is not extended. Both overloads are invoked each time.
        NERtcCallbackEx callback = getMainCallbackEx();
        if (callback != null) {
            callback.onLocalAudioVolumeIndication(getLocalAudioVolume(durationMs));
            callback.onLocalAudioVolumeIndication(getLocalAudioVolume(durationMs), vadFlag);
        } else if (mChannelCallback != null) {
            mChannelCallback.onLocalAudioVolumeIndication(getLocalAudioVolume(durationMs));
            mChannelCallback.onLocalAudioVolumeIndication(getLocalAudioVolume(durationMs), vadFlag);
        }
    }


    private int getLocalAudioVolume(int durationMs) {
        // This lazily creates the type 0 audio entry for the local user if it is missing.
        RtcUserInfo.AudioInfo userAudioInfo = getAudioInfo(mUserSelf, 0);

        // Order matters: mute wins over mixing unless volume reporting while muted is on. While
        // mixing, a value is reported even if local audio never started.
        if (userAudioInfo.isAudioMuted && !mConfigParam.reportVolumeWhenMute)  {
            return 0;
        } else if (mRtcChannelManager.getAudioMixingStatus()) {
            return durationMs;
        } else if (!userAudioInfo.isAudioStarted ) {
            return 0;
        }

        return durationMs;
    }


    private void dealLeaveRoom(int reason, boolean callback, boolean clearVideo) {
        Trace.i(TAG, "dealLeaveRoomAction: ,ret\uff1b " + reason + ", " +
                "callback: " + callback + ", stop:" + clearVideo);

        // Pending tasks are cancelled before anything is torn down, so none of them runs against a
        // half-cleared channel.
        cancelAllCancelableTask();

        LogoutEvent.commit(reason, mPluginManager);
        mApiCounter.flush();
        ParametersApiTracker.clear();
        mPluginManager.refreshEvent();

        // Media is stopped only on a normal leave (reason 0) when the caller asks for it; error
        // leaves keep capture running.
        if (reason == 0 && clearVideo) {
            stopAllMedia();
        }

        if (mRtcEngine != null) {
            RTCVideoCorrectionConfiguration correctionConfiguration = new RTCVideoCorrectionConfiguration();
            correctionConfiguration.setAvailable(false);
            mRtcEngine.setVideoCorrectionConfig(correctionConfiguration);
        }

        // Reason 30208 keeps the channel joined: status, native channel, engine config, pending UI
        // posts and login identity all survive. Only the options reset after this block are
        // cleared.
        clearAllUsers(reason != 30208);
        if (reason != 30208) {
            mStatus = STATUS_NONE;
            if (mRtcEngine != null) {
                mRtcEngine.dealLeaveRoom(mRtcLoginParam.isMainChannel(), getChannelId());

                // Stats are cleared only for a positive channel id.
                if (getChannelId() > 0) {
                    mRtcEngine.clearStats(getChannelId());
                }
            }
            destroyNativeChannel();
            if (mMainChannelObserver != null) {
                mMainChannelObserver.clearEngineConfig();
            }
            // Pending UI posts are dropped here, before the leave callbacks below are issued.
            mUIHandler.removeCallbacksAndMessages(null);

            mRtcLoginParam.setUserID(0);
            mRtcLoginParam.setUserName(null);
            mRtcLoginParam.setRoomID(0);
            mRtcLoginParam.setRoomName(null);
            mRtcLoginParam.setSessionId(null);
        }
        mRtcLoginParam.setAudioSubscribeOnlyBy(null);
        mPluginManager.configReportInfo(null, 0, 0);
        mRtcLoginParam.setPublishFallbackOption(0);
        mRtcLoginParam.setSubscribeFallbackOption(1);

        // The connect-state reason follows the leave reason: 30207 gives 2, 30206 gives 3,
        // anything else gives 1.
        if (callback) {
            if (reason == 30207) {
                postConnectStateChange(1, 2);
            } else if (reason == 30206) {
                postConnectStateChange(1, 3);
            } else {
                postConnectStateChange(1, 1);
            }

            if (isMainChannel()) {
                Trace.i(TAG, "call onLeaveChannel: " + reason);
                mMainCallback.onLeaveChannel(reason);
            } else if (mChannelCallback != null) {
                Trace.i(TAG, "call onLeaveChannel: " + reason);
                mChannelCallback.onLeaveChannel(reason);
            }
        }
    }

    private void leaveRoom() {
        // engineCodeToRtcCode(0) is 0, so this is a normal leave with callbacks that leaves media
        // running.
        dealLeaveRoom(engineCodeToRtcCode(0), true, false);
    }


    private void recvSeiMessage(long uid, String seiMsg) {
        NERtcCallbackEx callback = getMainCallbackEx();
        if (callback != null) {
            callback.onRecvSEIMsg(uid, seiMsg);
        } else if (mChannelCallback != null) {
            mChannelCallback.onRecvSEIMsg(uid, seiMsg);
        }
    }

    private void createNativeChannel(final long roomId) {
        if (mRtcEngine == null) {
            return;
        }
        // Creation is idempotent: an existing handle is kept, and nothing happens without an
        // engine.
        if (mNativeRtcChannel != 0L) {
            Trace.i(TAG, "createNativeChannel mRtcEngine is not null.");
            return;
        }
        mNativeRtcChannel = mRtcEngine.createChannel(new RTCChannelConfig(), roomId, this, this);
        Trace.i(TAG, "createNativeChannel roomID: " + roomId + " nativeHandle: " + mNativeRtcChannel);
    }


    private void destroyNativeChannel() {
        // The handle is zeroed before the engine call, so a repeated or concurrent call sees 0 and
        // does not destroy twice. The engine destroys by channel id, not by handle.
        final long tempNativeChannel = mNativeRtcChannel;
        mNativeRtcChannel = 0L;
        if (tempNativeChannel != 0L && mRtcEngine != null) {
            Trace.i(TAG, "destroyNativeChannel roomID: " + getChannelId());
            mRtcEngine.destroyChannel(getChannelId());
        } else {
            Trace.w(TAG, "destroyNativeChannel roomID: " + getChannelId()
                    + ", native:" + tempNativeChannel + ", engine: " + mRtcEngine);
        }
    }


    private int enableLocalAudioInternal(boolean enable, int audioType, String caller) {
        // The ban check comes first, so a banned user gets 30403 even when another channel owns
        // the audio.
        if (mIsAudioBanned) {
            Trace.w(TAG, "enableLocalAudioInternal : " + caller + " audio is banned");
            return 30403;
        }
        // only one channel may own local audio of a given type
        RtcChannelImpl audioChannel = mRtcChannelManager.getAudioChannel(audioType);
        if (audioChannel != null && audioChannel != this) {
            Trace.i(TAG, "enableLocalAudioInternal: " + caller + " , enable:" + enable + " , type:" + audioType
                    + " , role : " + mRtcLoginParam.getUserRole() + " , channelName: " + mUserSelf.channelName
                    + " , failed, because " + audioChannel.getChannelName() + " has enable audio");
            return 30005;
        }
        // The preference is stored even when not joined, so audio can start later; the engine is
        // only called when joined.
        mConfigParam.setAutoStartAudio(audioType, enable);
        int result = 0;
        if (mStatus == STATUS_JOINED && mRtcEngine != null) {
            result = enable ? startLocalAudio(audioType) : stopLocalAudio(audioType);
        }
        // Ownership follows the request, not the engine result; disabling releases it even if the
        // stop call failed.
        mRtcChannelManager.setAudioChannel(audioType, enable ? this : null);
        return result;
    }


    private void clearScreenChannelInManager() {
        if ( mRtcChannelManager.getScreenChannel() == this) {
            mRtcChannelManager.setScreenChannel(null);
        }
    }


    private void clearStatsInternal() {
        if (mRtcEngine != null) {
            mRtcEngine.enableAudioVolumeIndication(false, 0, false);
        }
        mStatsObserver = null;
    }


    private void clearUser(RtcUserInfo userInfo, boolean clearWaterMark) {
        if (userInfo == null)
        {
            return ;
        }
        if (!userInfo.videoMap.isEmpty()) {
            for (RtcUserInfo.VideoInfo videoInfo : userInfo.videoMap.values()) {
                // Any watermark is cleared before the render is released.
                if (clearWaterMark) {
                    clearRenderWatermark(videoInfo.videoRender);
                }
                releaseRender(videoInfo.videoRender);
            }

        }

        userInfo.clear();

    }



    private void clearRenderWatermark(IVideoRender render) {
        if (render instanceof NERtcVideoView) {
            ((NERtcVideoView)render).setWatermarkConfig(null);
        }
    }


    private RtcUserInfo.AudioInfo getAudioInfo(RtcUserInfo userInfo, int type) {
        RtcUserInfo.AudioInfo audioInfo = userInfo.audioMap.get(type);
        if (audioInfo == null) {
            audioInfo = new RtcUserInfo.AudioInfo();
            audioInfo.audioType = type;
            // A new type 1 entry starts out as published; other types start unpublished.
            if (type == 1) {
                audioInfo.isLocalAudioPublished = true;
            }
            userInfo.audioMap.put(type, audioInfo);
        }
        return audioInfo;
    }


    // engine errors below 30000 are mapped into the RTC error code range
    private int engineCodeToRtcCode(int code) {
        if (code == 0) {
            return 0;
        } else if (code < 30000) {
            return 30000 + Math.abs(code);
        } else {
            return code;
        }
    }


    private NERtcCallbackEx getMainCallbackEx() {
        if (mMainCallback instanceof NERtcCallbackEx) {
            return (NERtcCallbackEx) mMainCallback;
        }
        return null;
    }


    /**
     * Without an audio profile, scenario and profile are reported as 0; without an engine,
     * maxBitrate is -1. A JSON failure returns whatever was filled in so far.
     */
    private JSONObject getInsParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelProfile", mRtcChannelManager.channelShareConfig().
                    channelProfile);
            jsonObject.put("clientRole", mRtcLoginParam.getUserRole());

            JSONObject audioInfo = new JSONObject();
            RTCAudioProfileParam audioProfileParam = mRtcChannelManager.getAudioProfileParam();
            int scenario = audioProfileParam != null ? audioProfileParam.getAudioScenario() : 0;
            int profile = audioProfileParam != null ? audioProfileParam.getAudioProfile() : 0;
            audioInfo.put("scenario", scenario);
            audioInfo.put("profile", profile);
            audioInfo.put("maxBitrate", mRtcEngine != null ? mRtcEngine.queryAudioMaxBitrate(scenario, profile, 0) : -1);
            jsonObject.put("audioConfig", audioInfo);

            JSONObject videoInfo = new JSONObject();
            // getVideoInfo never returns null and creates the default entry if it is missing.
            RtcUserInfo.VideoInfo avInfo = getVideoInfo(mUserSelf, "video-default");
            if (avInfo != null) {
                videoInfo.put("maxProfile", avInfo.pubProfile);
                NERtcEncodeConfig config = avInfo.videoConfig;
                if (config != null) {
                    videoInfo.put("frameRate", config.frameRate);
                    videoInfo.put("minFrameRate", avInfo.videoConfig.minFramerate);
                    videoInfo.put("bitrate", avInfo.videoConfig.bitrate);
                    videoInfo.put("width", avInfo.videoConfig.width);
                    videoInfo.put("height", avInfo.videoConfig.height);
                    videoInfo.put("cropMode", avInfo.videoConfig.videoCropMode);
                    videoInfo.put("degradationPreference", avInfo.videoConfig.degradationPrefer);
                    videoInfo.put("colorFormat", avInfo.videoConfig.colorFormat);
                    videoInfo.put("mirrorMode", avInfo.videoConfig.mirrorMode);
                    videoInfo.put("orientationMode", avInfo.videoConfig.orientationMode);
                }
            }
            jsonObject.put("videoConfig", videoInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    private HttpStack.HttpStackResponse getChannelInfo(String token, String channelName, long uid, boolean isReJoinChannel) {
        Trace.i(TAG, "getChannelInfo  channelName: " + channelName + " uid: " + uid + " isRejoin: " + isReJoinChannel);
        // In proxy mode 1 the cloud proxy is queried first, with a 5000 ms timeout. A null
        // response returns null. An HTTP code other than 200, an unparsable body or a body code
        // other than 200 returns the proxy response in place of a channel response.
        if (mConfigParam.proxyType == 1) {
            CloudProxyRequest proxyRequest = new CloudProxyRequest(null, channelName, uid, GlobalRef.appKey);
            if (mServerAddress != null && mServerAddress.cloudProxyServer != null) {
                proxyRequest.setCustomServer(mServerAddress.cloudProxyServer);
            }
            if (mServerAddress != null) {
                proxyRequest.setUseIPV6(mServerAddress.useIPv6);
            }
            HttpStack.HttpStackResponse response = proxyRequest.doPost(GlobalRef.applicationContext, 5000);
            Trace.i(TAG, "cloudProxy response: " + response);
            // This state change is posted after every proxy attempt, whatever its outcome.
            postConnectStateChange(2, 13);
            if (response == null) {
                Trace.e(TAG, "getChannelInfo CloudProxyRequest response null");
                return null;
            } else if (response.code != 200) {
                Trace.e(TAG, "getChannelInfo CloudProxyRequest response error code: " + response.code);
                return response;
            } else {
                try {
                    mCloudProxyParser = new CloudProxyParser(response.result);
                    if (mCloudProxyParser.code != 200) {
                        Trace.e(TAG, "getChannelInfo CloudProxyRequest get response but code is: " + mCloudProxyParser.code);
                        return response;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Trace.e(TAG, "getChannelInfo CloudProxyRequest parse response error: " + e.getMessage());
                    return response;
                }
            }
        }
        Trace.i(TAG, "getChannelInfo token: " + token + " channelName: " + channelName + " uid: " + uid + " isRejoin: " + isReJoinChannel);
        ChannelRequest request = null;
        ChannelShareConfig shareConfig = mRtcChannelManager.channelShareConfig();
        int audioScenario = mRtcChannelManager.getAudioProfileParam().getAudioScenario();
        // Scenario 3 is sent to the channel server as 1.
        if (audioScenario == 3) {
            audioScenario = 1;
        }
        boolean enableOnOff = Compat.adaptBoolean(CompatibleKey.KEY_1V1_MODEL_ENABLE, true);
        Trace.i(TAG, "config enable 1v1 : " + enableOnOff + ", user setting : " + mConfigParam.isUserEnable1V1Mode);

        // 1v1 mode needs both the user setting and the compat switch, which defaults to on.
        mRtcLoginParam.setEnable1V1Mode(
                mConfigParam.isUserEnable1V1Mode &&
                enableOnOff);

        request = new ChannelRequest(token, channelName, uid, GlobalRef.appKey, !mRtcLoginParam.isP2pMode(),
                shareConfig.isLiveMode, audioScenario, shareConfig.channelProfile, mRtcLoginParam.isEnable1V1Mode(),
                isReJoinChannel, mRtcLoginParam.isEnableNetworkProbe());
        if (mServerAddress != null && mServerAddress.channelServer != null) {
            request.setCustomServer(mServerAddress.channelServer);
        }
        NetworkMonitorAutoDetect.ConnectionType connectionType = NetworkMonitor.getInstance().getCurrentConnectionType();
        HashMap<String, String> header = new HashMap<>();
        // The forwarding header is added only for a non-empty forward IP.
        if (!TextUtils.isEmpty(mConfigParam.forwardIP)) {
            header.put("X-Forwarded-For", mConfigParam.forwardIP);
        }
        return request.doPost(GlobalRef.applicationContext, connectionType, header, 5000);
    }


    /**
     * Missing entries are created and stored, with the video type derived from the source id.
     */
    private RtcUserInfo.VideoInfo getVideoInfo(RtcUserInfo userInfo, String sourceId) {
        RtcUserInfo.VideoInfo videoInfo = userInfo.videoMap.get(sourceId);
        if (videoInfo == null) {
            videoInfo = new RtcUserInfo.VideoInfo();
            videoInfo.sourceId = sourceId;
            videoInfo.videoType = parseVideoTypeFromSourceId(sourceId);
            userInfo.videoMap.put(sourceId, videoInfo);
        }
        return videoInfo;
    }


    private RTCVideoEncoderConfigure getScreenEncoderConfigure(NERtcScreenConfig screenConfig) {
        RTCVideoEncoderConfigure configure = new RTCVideoEncoderConfigure();
        configure.setProfile(screenConfig.videoProfile);
        configure.setFramerate(screenConfig.frameRate.getValue());
        // Negative minimum frame rate and bitrates are clamped to 0; screen sharing never uses
        // simulcast.
        configure.setMinFrameRate(Math.max(screenConfig.minFramerate, 0));
        configure.setBitrate(Math.max(screenConfig.bitrate, 0));
        configure.setMinBitrate(Math.max(screenConfig.minBitrate, 0));
        configure.setSimulcast(false);
        configure.setSubPrefer(screenConfig.contentPrefer.ordinal());

        return configure;
    }


    private RTCVideoEncoderConfigure getVideoEncodeConfigure() {
        RTCVideoEncoderConfigure configure = new RTCVideoEncoderConfigure();
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        configure.setProfile(videoInfo.pubProfile);
        NERtcVideoConfig videoConfig = videoInfo.videoConfig;
        if (videoConfig != null) {
            configure.setWidth(videoConfig.width);
            configure.setHeight(videoInfo.videoConfig.height);
            configure.setFramerate(videoInfo.videoConfig.frameRate.getValue());
            configure.setMinFrameRate(videoInfo.videoConfig.minFramerate);
            configure.setBitrate(videoInfo.videoConfig.bitrate);
            configure.setMinBitrate(videoInfo.videoConfig.minBitrate);
            configure.setSimulcast(mConfigParam.isDualStream);
            // Degradation mapping: default uses 3 for channel profile 0 and 2 for profile 1, and
            // leaves other profiles unset. Maintain-framerate gives 1, maintain-quality gives 2,
            // and anything else gives 3.
            switch (videoInfo.videoConfig.degradationPrefer) {
                case DEGRADATION_DEFAULT: {
                    int channelProfile = mRtcChannelManager.channelShareConfig().channelProfile;
                    if (channelProfile == 0) {
                        configure.setDegradation(3);
                    } else if (channelProfile == 1) {
                        configure.setDegradation(2);
                    }
                    break;
                }
                case DEGRADATION_MAINTAIN_FRAMERATE:
                    configure.setDegradation(1);
                    break;
                case DEGRADATION_MAINTAIN_QUALITY:
                    configure.setDegradation(2);
                    break;
                default:
                    configure.setDegradation(3);
                    break;
            }

            configure.setMirrorMode(videoInfo.videoConfig.mirrorMode.ordinal());
            configure.setOrientationMode(videoInfo.videoConfig.orientationMode.ordinal());
            configure.setVideoCropMode(videoInfo.videoConfig.videoCropMode);
        }
        // Capture size and rotation apply even when no encode config is set.
        if (videoInfo.captureConfig != null) {
            configure.setCaptureWidth(videoInfo.captureConfig.captureWidth);
            configure.setCaptureHeight(videoInfo.captureConfig.captureHeight);
            // The rotation ordinal becomes degrees: ordinal 1 gives 90, ordinal 3 gives 270.
            configure.setCaptureExtraRotation(videoInfo.captureConfig.extraRotation.ordinal() * 90);
        }

        return configure;
    }


    private String getRoomServerToken() {
        return rtcConfig != null ? rtcConfig.roomServerToken : null;
    }


    private String getRoomServerUrl() {
        // A configured room server overrides the default from Config.
        return (mServerAddress != null && mServerAddress.roomServer != null) ? mServerAddress.roomServer : Config.getRoomServer();
    }


    private RtcUserInfo.VideoInfo findVideoInfo(long userId, int videoType) {
        // The local user is matched by -1 or by its own id, and only when the id is absent from
        // the remote users. The first entry with the requested video type wins.
        RtcUserInfo userInfo = mUserSparseArray.get(userId);
        // -1 stands for the local user
        if (userInfo == null && (userId == -1L || userId == mUserSelf.userId )){
            userInfo = mUserSelf;
        }
        if (userInfo == null || userInfo.videoMap.isEmpty()) {
            return null;
        }
        for (RtcUserInfo.VideoInfo info : userInfo.videoMap.values()) {
            if (info.videoType == videoType) {
                return info;
            }
        }
        return null;
    }



    /**
     * User role 1 is the audience role.
     */
    private boolean isAudience() {
        return mRtcLoginParam.getUserRole() == 1;
    }


    /**
     * A channel counts as the main channel exactly when a main callback is set.
     */
    private boolean isMainChannel() {
        return mMainCallback != null;
    }


    /**
     * The main channel's extended callback takes precedence. The channel callback is used only
     * when no extended main callback is available.
     */
    private void callOnWarning(int rtcWarnCode) {
        NERtcCallbackEx callbackEx = getMainCallbackEx();
        if (callbackEx != null) {
            callbackEx.onWarning(rtcWarnCode);
        } else if (mChannelCallback != null) {
            mChannelCallback.onWarning(rtcWarnCode);
        }
    }


    /**
     * streamType is used as an index into NERtcVideoStreamType.values(), so a value outside its
     * range throws ArrayIndexOutOfBoundsException. Only the main channel's extended callback is
     * notified.
     */
    private void callOnRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, int streamType) {
        NERtcCallbackEx callback = getMainCallbackEx();
        if (callback != null) {
            callback.onRemoteSubscribeFallbackToAudioOnly(uid, isFallback, NERtcVideoStreamType.values()[streamType]);
        }
    }


    private void initRender(long remoteUid, IVideoRender render, int streamType) {
        // A null render is ignored. Initialisation is posted to the UI thread.
        if (render == null) {
            return;
        }

        ThreadUtils.runOnUiThread(() -> doInitRender(remoteUid, streamType, render));
    }


    /**
     * Only NERtcVideoView renders are set up, and the mIsInited flag makes setup happen once per
     * view.
     */
    private void initRenderInternal(long remoteUid, int streamType, IVideoRender render) {
        if (render instanceof NERtcVideoView) {
            final NERtcVideoView videoView = ((NERtcVideoView) render);
            LavaRtcView lavaRtcView = videoView.mVideoView;
            if (lavaRtcView.mIsInited) {
                return;
            }
            videoView.setUId(remoteUid);
            videoView.setViewActionListener(this);
            lavaRtcView.setReportFpsInterval(FPS_REPORT_INTERVAL);
            lavaRtcView.init(mRtcEngine.getEglSharedContext(),
                    new NERtcRendererEvents(remoteUid, streamType));
            lavaRtcView.mIsInited = true;
        }

    }


    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }


    /**
     * A missing config, an empty turn list or an empty first turn group counts as exhausted.
     * Otherwise three tries are allowed: tryCount 0, 1 and 2 return false, and 3 or more returns
     * true. joinChannelImpl resets the count to 0.
     */
    private boolean isServerRetryUseUp() {
        if (rtcConfig == null || rtcConfig.turn.isEmpty() || rtcConfig.turn.get(0).isEmpty()) {
            Trace.e(TAG, "check server retry use up err , rtcConfig : " + rtcConfig);
            return true;
        }
        return tryCount < MIN_RETRY_JOIN_COUNT ? false : true;
    }


    /**
     * ASL is cleared on every stream. Auto-subscribe explicitly set to false unsubscribes every
     * stream. When it is unset or true, only streams whose audio has started are subscribed.
     */
    private void resubscribeAllAudio() {
        int size = mUserSparseArray.size();
        for (int i = 0; i < size; i++) {
            RtcUserInfo rtcUserInfo = mUserSparseArray.valueAt(i);
            if (rtcUserInfo == null) {
                continue;
            }
            for (int k = 0; k < rtcUserInfo.audioMap.size(); k++) {
                RtcUserInfo.AudioInfo audioInfo = rtcUserInfo.audioMap.valueAt(k);
                if (audioInfo != null) {
                    audioInfo.aslEnable = false;
                    //音频自动订阅
                    if (mAutoSubscribeAllAudio != null && !mAutoSubscribeAllAudio) {
                        unsubscribeAudioInner(rtcUserInfo.userId, audioInfo, true);
                    } else if (audioInfo.isAudioStarted) {
                        subscribeAudioInner(rtcUserInfo.userId, audioInfo, false);
                    }
                }
            }
        }
    }


    private void notifyUserAudioStart(long uid, int audioType, boolean isAsl) {
        RtcUserInfo rtcUserInfo = mUserSparseArray.get(uid);
        if (rtcUserInfo == null) {
            Trace.e(TAG, "onUserAudioStart user audio start error,user not joined , uid: " + uid);
            return;
        }
        // The start callback fires only while the per-type callback flag is absent. On a repeated
        // start, the subscribed flag is cleared before userAudioStart runs, and the app is not
        // notified again.
        boolean isFirstStarted = !rtcUserInfo.hasFlag("Audio_Start_Callback_Flag_" + audioType);
        if (!isFirstStarted) {
            rtcUserInfo.markFlag("User_Audio_Start_Subscribed_Flag_" + audioType, false);
        }
        userAudioStart(uid, audioType, isAsl, "onUserAudioStart");

        if (isFirstStarted) {
            NERtcCallbackEx mainCallbackEx = getMainCallbackEx();
            if (mainCallbackEx != null) {
                // Audio types other than 0 and 1 still go through userAudioStart but produce no
                // callback.
                if (audioType == 0) {
                    mainCallbackEx.onUserAudioStart(uid);
                } else if (audioType == 1) {
                    mainCallbackEx.onUserSubStreamAudioStart(uid);
                }
            } else if (mChannelCallback != null) {
                if (audioType == 0) {
                    mChannelCallback.onUserAudioStart(uid);
                } else if (audioType == 1) {
                    mChannelCallback.onUserSubStreamAudioStart(uid);
                }
            }
        }

    }


    /**
     * Unknown uids are ignored. Any audioType other than 1 is reported as the main stream.
     */
    private void notifyUserAudioMute(long uid, int audioType) {
        RtcUserInfo rtcUserInfo = mUserSparseArray.get(uid);
        if (rtcUserInfo == null) {
            return;
        }
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(rtcUserInfo, audioType);
        audioInfo.isAudioMuted = true;
        NERtcCallbackEx mainCallbackEx = getMainCallbackEx();
        if (mainCallbackEx != null) {
            if (audioType == 1) {
                mainCallbackEx.onUserSubStreamAudioMute(uid, true);
            } else {
                mainCallbackEx.onUserAudioMute(uid, true);
            }
        } else if (mChannelCallback != null) {
            if (audioType == 1) {
                mChannelCallback.onUserSubStreamAudioMute(uid, true);
            } else {
                mChannelCallback.onUserAudioMute(uid, true);
            }
        }
    }


    /**
     * Order matters here. Server users are joined first. Cached users missing from the server list
     * are then removed through userLeave. Media state is replayed last, so start and mute events
     * only reach users that exist. A null or empty list returns before the pruning step, so the
     * cache is left as it is.
     */
    private void notifyUserListToSdk(RTCUserInfo[] pUserinfo) {
        if (pUserinfo == null || pUserinfo.length == 0) {
            return;
        }
        final long rid = getChannelId();
        LongSparseArray<RTCUserInfo> serverUserList = new LongSparseArray<>();
        for (RTCUserInfo user : pUserinfo) {
            onUserJoin(user.getUserID(), user.getUserName(), rid);
            serverUserList.put(user.getUserID(), user);
        }
        LongSparseArray<RtcUserInfo> cacheUserList = new LongSparseArray<>();
        for (int i = 0; i < mUserSparseArray.size(); i++) {
            RtcUserInfo rtcUserInfo = mUserSparseArray.valueAt(i);
            if (serverUserList.get(rtcUserInfo.userId) == null) {
                cacheUserList.put(rtcUserInfo.userId, rtcUserInfo);
            }
        }
        int size = cacheUserList.size();
        for (int i = 0; i < size; i++) {
            RtcUserInfo rtcUserInfo = cacheUserList.valueAt(i);
            Trace.i(TAG,
                    "onSyncFinished user: " + rtcUserInfo.userId + " not in server so remove cache and call onUserLeave");
            userLeave(rtcUserInfo.userId, 0);
        }
        for (RTCUserInfo user : pUserinfo) {
            long userId = user.getUserID();
            List<RTCPublishMediaInfo> rtcPublishMediaInfoList = user.getPublishMediaInfo();
            // Media types other than 0, 1, 2, 3 and 5 fall through the switch and are ignored.
            for (RTCPublishMediaInfo info : rtcPublishMediaInfoList) {
                int mediaType = info.getMediaType();
                switch (mediaType) {
                    // audio media types: 0 is the main stream, 5 the sub stream
                    case 0:
                    case 5:
                        int audioType = mediaType == 0 ? 0 : 1;
                        onUserAudioStart(userId, info.isAslEnabled(), rid, audioType);
                        if (info.isMuted()) {
                            onUserAudioMute(userId, rid, audioType);
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                        onUserVideoStart(userId, info.getSourceId(), info.getVideoProfile(), rid);
                        if (info.isMuted()) {
                            onUserVideoMute(userId, info.getSourceId(), rid);
                        }
                        break;
                }
            }
        }
    }


    private void notifyWarning(int warnCode) {
        postOnUI(() -> callOnWarning(warnCode));
    }


    /**
     * The error event is committed before the callback is posted, so reporting does not wait for
     * the UI thread.
     */
    private void onError(int onErrorCode, boolean needReport) {
        if (needReport) {
            FunctionEvent.commit(FunctionEvent.FUNCTION_ON_ERROR, true, String.valueOf(onErrorCode), mPluginManager);
        }
        postOnUI(() -> reportError(onErrorCode));
    }



    private void handleSignalRestart() {
        Trace.i(TAG, "onSignalRestart , so call reJoinInternal");
        // A signal restart rejoins with reason 11.
        reJoinInternal(11);
    }



    private void joinChannelImpl(String token, String channelName, long uid) {
        mSwitchChannelName = null;
        mPluginManager.configReportInfo(null, 0L, uid);
        postConnectStateChange(2, 5);
        if (isMainChannel()) {
            GlobalRef.localUid = uid;
        }
        mRtcLoginParam.setMainChannel(isMainChannel());
        mRtcLoginParam.setRoomName(channelName);
        mRtcLoginParam.setUserID(uid);
        mRtcLoginParam.setUserName(String.valueOf(uid));
        // Retry counters, QUIC preference and session id are reset before the task is posted, so a
        // new join never inherits state from a previous one.
        tryServerIndex = 0;
        tryCount = 0;
        useQuicConfig = true;
        mCurrentSessionId = null;
        joinChannelTask = new CancelableTask("joinChannel") {
            @Override
            public void action() {
                int rcode;
                int httpCode = 0;
                String error = null;
                RtcServerConfigParser rtcConfigParser = null;
                try {
                    HttpStack.HttpStackResponse response = getChannelInfo(token, channelName, uid, false);
                    // Measured from mCallJoinTimeMs to the end of the channel-info request,
                    // whatever its outcome.
                    mSignalTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
                    Trace.i(TAG, "joinChannel response: " + response);
                    // Failure codes: a null response maps to 408, and a non-200 HTTP status maps
                    // to 500 with the real status kept in httpCode. Any exception, including one
                    // from parsing, maps to 30103.
                    if (response == null) {
                        Trace.e(TAG,
                                "joinChannel request error response is null ");
                        error = "joinChannel request error response is null";
                        rcode = 408;
                    } else if (response.code == 200) {
                        rtcConfigParser = parserChannelInfo(response);
                        rcode = parseConfigCode(rtcConfigParser);
                        error = rtcConfigParser == null ? null : rtcConfigParser.getError();
                    } else {
                        Trace.e(TAG,
                                "joinChannel request error http failed -> " + response.code);
                        error = "joinChannel request error http failed ";
                        rcode = 500;
                        httpCode = response.code;
                    }
                    // Checked after the blocking request. A cancelled join leaves mStatus
                    // untouched and reports neither success nor failure.
                    if (isCanceled()) {
                        Trace.w(TAG, "joinChannel , task cancel ");
                        return;
                    }
                    if (rtcConfigParser == null || rcode != 0) {
                        mStatus = STATUS_NONE;
                        String responseHeader = response == null ? "response null" : response.headers;
                        String errorMsg =
                                "[ERR_MSG]:" + error + " [CNAME]:" + channelName + " [UID]:" + uid + " [HTTP_HEADER]:" + responseHeader;
                        processGetChannelInfoFailedWhenJoin(channelName, rcode, httpCode, errorMsg);
                    } else {
                        mRtcLoginParam.setRoomID(rtcConfigParser.getConfig().channel);
                        mRtcLoginParam.setDeviceID(DeviceUtils.getDeviceId(GlobalRef.applicationContext));
                        mPluginManager.configReportInfo(null, rtcConfigParser.getConfig().channel, uid);
                        processGetChannelInfoSuccess(channelName, uid, rtcConfigParser, false, this,false);
                    }
                } catch (Exception e) {
                    Trace.e(TAG, "joinChannel failed: " + e.getMessage());
                    mStatus = STATUS_NONE;
                    processGetChannelInfoFailedWhenJoin(channelName, 30103, httpCode, error);
                }
            }
        };
        postOnRoomThread(joinChannelTask);
    }


    private int joinRoomInternal() {
        // Returns -1 without touching mASLEnable when there is no engine.
        if (mRtcEngine == null) {
            Trace.i(TAG, "join room but engine is null");
            return -1;
        }
        // Audio selective listening needs both the local auto-subscribe setting and the server QoS
        // switch. It is fixed here, before the engine join call.
        mASLEnable = mConfigParam.isAutoSubscribeAudio && qosConfigTurnOnASL;
        return mRtcEngine.joinRoom(mRtcLoginParam);
    }


    private void updateMediaRights(boolean isAudioBanned, boolean isVideoBanned, long uid) {
        // The change is computed against the stored flags before the process calls run. Both
        // process calls run every time, but the event and callback fire only when either ban flag
        // differs.
        boolean change = isAudioBanned != mIsAudioBanned || isVideoBanned != mIsVideoBanned;
        processAudioRight(uid, isAudioBanned);
        processVideoRight(uid, isVideoBanned);
        if (change) {
            AudioVideoBannedEvent.commit(isAudioBanned, isVideoBanned, mPluginManager);
            postOnMediaRightChange(isAudioBanned, isVideoBanned);
        }
    }


    /**
     * The system stats complete the current interval's bean before it is pushed. A fresh bean then
     * starts the next interval, and on the first call with no bean the push still happens.
     */
    private void reportSystemStats(RTCEngineSystemStats status) {
        if (mStatisticCur != null) {
            mStatisticCur.setSystemStats(status);
        }
        statsToObserver();
        mStatisticCur = new StatisticBean();
    }


    private int markServerIP(RtcConfig rtcConfig) {
        if (rtcConfig == null) {
            return -1;
        }
        List<String> turn = new ArrayList<>();
        if (rtcConfig.turn != null && !rtcConfig.turn.isEmpty()) {
            turn.addAll(rtcConfig.turn.get(0));
        }
        if (turn.isEmpty()) {
            return -1;
        }
        String firstIp = turn.get(0);
        Trace.i(TAG, "markServerIP firstIp: " + firstIp);
        int index = firstIp.indexOf(":");
        if (index != -1) {
            firstIp = firstIp.substring(0, index);
        }
        return firstIp.hashCode();
    }


    private int muteLocalAudioStreamInternal(boolean mute, int audioType) {
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, audioType);
        // Repeating the current mute state returns 0 without an engine call. When the status is
        // not valid, the state is only cached and 0 is returned.
        if (audioInfo.isAudioMuted == mute) {
            Trace.w(TAG, "muteLocalAudioStreamInternal cancel because has already mute , type: " + audioType + ", mute:" + mute);
            return 0;
        }
        audioInfo.isAudioMuted = mute;
        int ret = 0;
        if (isValidStatus()) {
            ret = mute ? mRtcEngine.muteAudio(getChannelId(), audioType) :
                    mRtcEngine.unMuteAudio(getChannelId(), audioType);
        } else {
            Trace.w(TAG, "cache muteLocalAudioStreamInternal , status : " + isValidStatus() +
                    " , audio start :" + audioInfo.isAudioStarted + ", mute:" + mute + " , type: " + audioType);
        }
        return engineCodeToRtcCode(ret);
    }


    // code: 1 media fail-over, 0 forced fail-over, -210 ICE connection timeout
    private void handleConnectUpdate(int code) {
        // While a last-mile probe is running, every code is treated as a probe failure and the
        // engine is not touched.
        if (isLastmileProbeTesting()) {
            Trace.w(TAG, "onConnectUpdate when lastmile probe testing in kRtcICEConnectionMediaFailOver so return");
            onLastmileProbeFailed();
            return;
        }
        if (mRtcEngine == null) {
            Trace.w(TAG, "onConnectUpdate but engine is null");
            return;
        }
        if (code == 1) {
            Trace.w(TAG, "onConnectUpdate in kRtcICEConnectionMediaFailOver so stop all and start all");
            restartMedia("onConnectUpdate");
            RtcUserInfo.VideoInfo mainVideoInfo = getVideoInfo(mUserSelf, "video-default");
            RtcUserInfo.VideoInfo subVideoInfo = getVideoInfo(mUserSelf, "screen-share-default");
            // Only the entry at index 0 of the sparse array is resubscribed; LongSparseArray keeps
            // keys in ascending order, so this is the lowest uid. All its audio and both video
            // sources are unsubscribed before anything is subscribed again.
            RtcUserInfo rtcUserInfo = mUserSparseArray.valueAt(0);
            if (rtcUserInfo != null) {
                subscribeSingleUserAllAudio(rtcUserInfo, false, false, false);
                unsubscribeVideoInner(rtcUserInfo, mainVideoInfo.sourceId, false);
                unsubscribeVideoInner(rtcUserInfo, subVideoInfo.sourceId, false);
                subscribeSingleUserAllAudio(rtcUserInfo, true, false, false);
                subscribeVideoInner(rtcUserInfo, mainVideoInfo.sourceId, mainVideoInfo.subProfile, false);
                subscribeVideoInner(rtcUserInfo, subVideoInfo.sourceId, subVideoInfo.subProfile, false);
            }
        } else if (code == 0) {
            Trace.w(TAG, "onConnectUpdate in kRtcICEConnectionForceFailOver so leaveRoom for fail over");
            mRtcEngine.leaveRoom(1, getChannelId(), mRtcLoginParam.isMainChannel());
        } else if (code == -210) {
            NetworkMonitorAutoDetect.ConnectionType connectionType =
                    NetworkMonitor.getInstance().getCurrentConnectionType();
            if (connectionType == NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE) {
                Trace.w(TAG, "onConnectUpdate in kRtcICEConnectionTimeout but networkType is: " +
                        NetworkChangeEvent.getNetwork(connectionType) + " so ignore");
            } else {
                if (mStatus == STATUS_JOINED) {
                    if (isServerRetryUseUp()) {
                        Trace.w(TAG, "onConnectUpdate in kRtcICEConnectionTimeout , but server up");
                        callOnDisconnect(engineCodeToRtcCode(code));
                    } else {
                        Trace.w(TAG, "onConnectUpdate in kRtcICEConnectionTimeout so so clear relay and reconnect");
                        for (int i = 0; i < mUserSelf.audioMap.size(); i++) {
                            RtcUserInfo.AudioInfo audioInfo = mUserSelf.audioMap.valueAt(i);
                            if (audioInfo != null && audioInfo.isAudioStarted) {
                                stopLocalAudioInternal(audioInfo.audioType, "onConnectUpdate#" + code);
                            }
                        }
                        stopVideoForReconnect();
                        mRtcEngine.updateRelayServerURL(new RTCIceServerParam(), getChannelId());
                        postReconnectRunnable(engineCodeToRtcCode(code));
                        postConnectStateChange(4, 9);
                    }
                } else {
                    Trace.w(TAG, "onConnectUpdate in kRtcICEConnectionTimeout but stats not joined so ignore \uff0c stats : " + mStatus);
                }
            }
        }
    }


    /**
     * Video is stopped first for every code, including 0, which is otherwise ignored. The P2P
     * user-leave case is checked before the reconnect codes, so it wins even for -204 and -205.
     */
    private void handleEngineDisconnect(int code) {
        stopVideoForReconnect();
        if (mUserLeaveOnP2P && code != 0) {
            Trace.i(TAG, "received onDisconnect reason: " + code + " but first received onUserLeave so call onLeaveChannel LOCAL_ERROR_CHANNEL_CLOSED");
            dealLeaveRoom(30207, true, true);
        } else if (code == -204 || code == -205) {
            if (isServerRetryUseUp()) {
                Trace.i(TAG, "reconnect server use up , so call disconnect");
                callOnDisconnect(engineCodeToRtcCode(code));
            } else if (mStatus == STATUS_JOINED) {
                Trace.w(TAG, "onDisconnect start to reConnect ");
                postReconnectRunnable(engineCodeToRtcCode(code));
                if (code == -204) {
                    postConnectStateChange(4, 8);
                } else {
                    postConnectStateChange(4, 9);
                }
            } else {
                Trace.w(TAG, "onDisconnect but status not joined so ignore");
            }
        } else if (code == 0) {
            Trace.i(TAG, "onDisconnect reason: " + code + " so ignore");
        } else if (code == -209) {
            if (mMainCallback != null) {
                Trace.i(TAG, "call onDisconnect reason: " + code);
                mMainCallback.onDisconnect(engineCodeToRtcCode(code));
            } else if (mChannelCallback != null) {
                Trace.i(TAG, "call onDisconnect reason: " + code);
                mChannelCallback.onDisconnect(engineCodeToRtcCode(code));
            }
        } else {
            Trace.i(TAG, "onDisconnect reason: " + code + " so call mCallback.onDisconnect");
            callOnDisconnect(engineCodeToRtcCode(code));
        }
    }


    /**
     * Server code 200 becomes 0, meaning success, and a null parser becomes 500. Every other
     * server code, including 600, 403 and 414, is passed through unchanged.
     */
    private int parseConfigCode(RtcServerConfigParser rtcConfigParser) {
        int rcode;
        if (rtcConfigParser == null) {
            rcode = 500;
        } else if (rtcConfigParser.getCode() == 200) {
            rcode = 0;
        } else if (rtcConfigParser.getCode() == 600) {
            rcode = 600;
        } else if (rtcConfigParser.getCode() == 403) {
            rcode = 403;
        } else if (rtcConfigParser.getCode() == 414) {
            rcode = 414;
        } else {
            rcode = rtcConfigParser.getCode();
        }
        return rcode;
    }


    /**
     * Screen share maps to 2, and the default and external camera sources map to 1. Anything else,
     * including null, maps to 0.
     */
    private int parseVideoTypeFromSourceId(String sourceId) {
        if ("screen-share-default".equals(sourceId)) {
            return 2;
        } else if ("video-default".equals(sourceId)
                || "video-external-default".equals(sourceId)) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Runs inline on the main thread and otherwise posts to mUIHandler. With a null handler the
     * runnable is dropped.
     */
    private void postOnUI(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            if (mUIHandler != null) {
                mUIHandler.post(runnable);
            }
        }
    }


    /**
     * mCallbackStatus is written before posting, so readers see the new state before the callback
     * runs.
     */
    private void postConnectStateChange(int protoStatus, int reason) {
        mCallbackStatus = protoStatus;
        ThreadUtils.runOnUiThread(() -> notifyConnectionStateChanged(protoStatus, reason));
    }


    private void postOnMediaRightChange(boolean isAudioBanned, boolean isVideoBanned) {
        postOnUI(() -> notifyMediaRightChange(isAudioBanned, isVideoBanned));
    }


    /**
     * Runs inline when already on the room thread, which keeps the order with work already running
     * there.
     */
    private void postOnRoomThread(Runnable runnable) {
        if (SharedThread.getRoom().getHandler().getLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            SharedThread.getRoom().getHandler().post(runnable);
        }
    }


    /**
     * A delay of zero or less posts without delay.
     */
    private void postOnRoomThreadDelay(Runnable runnable, long delay) {
        if (delay > 0) {
            SharedThread.getRoom().getHandler().postDelayed(runnable, delay);
        } else {
            SharedThread.getRoom().getHandler().post(runnable);
        }
    }


    /**
     * 创建新重连任务
     */
    private void postReconnectRunnable(int reason) {
        // Cancels and unposts the previous reconnect task so that only one is ever pending.
        if (mReconnectRunnable != null) {
            mReconnectRunnable.cancel();
            removeCallbacksOnUI(mReconnectRunnable);
        }
        mReconnectRunnable = new ReconnectRunnable(("Reconnect"), reason);
        postOnUI(mReconnectRunnable);
    }


    private void probeChannelImpl(String token, String channelName, long uid) {
        // Probing clears any pending switch target.
        mSwitchChannelName = null;

        // 配置上报信息
        mPluginManager.configReportInfo(null, 0, uid);

        // 通知状态改变
        postConnectStateChange(2, 5);

        /*
         * 根本参数更新
         */
        if (isMainChannel()) {
            GlobalRef.localUid = uid;
        }
        mRtcLoginParam.setRoomName(channelName);
        mRtcLoginParam.setUserID(uid);
        mRtcLoginParam.setUserName(String.valueOf(uid));
        mRtcLoginParam.setEnableNetworkProbe(true);
        mRtcLoginParam.setEnableProbeUplink(mLastmileProbeConfig.probeUplink);
        mRtcLoginParam.setEnableProbeDownlink(mLastmileProbeConfig.probeDownlink);
        // Config values are in bits per second and integer-divided to kbps, so 1,500,500 becomes
        // 1500.
        mRtcLoginParam.setExpectedUplinkBitratekbps(mLastmileProbeConfig.expectedUplinkBitrate / 1000);
        mRtcLoginParam.setExpectedDownlinkBitratekbps(mLastmileProbeConfig.expectedDownlinkBitrate / 1000);

        // Retry state starts fresh for each probe.
        tryServerIndex = 0;
        tryCount = 0;
        useQuicConfig = true;
        mCurrentSessionId = null;

        // 在会议线程执行
        postOnRoomThread(probeChannelTask = new CancelableTask("probeChannel") {

            @Override
            public void action() {
                try {
                    HttpStack.HttpStackResponse httpStackResponse = getChannelInfo(token, channelName, uid, false);
                    mSignalTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
                    Trace.i(TAG, "probeChannel response: " + httpStackResponse);
                    RtcServerConfigParser configParser = null;
                    int code;
                    // A null response maps to 408 and a non-200 status to 500. Only a 200 response
                    // is parsed for the server's own code.
                    if (httpStackResponse == null) {
                        Trace.e(TAG, "probeChannel request error response is null ");
                        code = 408;
                    } else if (httpStackResponse.code != 200) {
                        Trace.e(TAG, "probeChannel request error http failed -> " + httpStackResponse.code);
                        code = 500;
                    } else {
                        configParser = parserChannelInfo(httpStackResponse);
                        code = parseConfigCode(configParser);
                        if (configParser != null) {
                            configParser.getError();
                        }
                    }

                    // Checked after the blocking request, since the task may have been cancelled
                    // while it waited. A cancelled task reports nothing.
                    if (isCanceled()) {
                        Trace.w(TAG, "probeChannel , task cancel ");
                        return;
                    }
                    // 信令协调完成
                    if (configParser != null && code == 0) {
                        // 更新 roomId 和 userId
                        mRtcLoginParam.setRoomID(configParser.getConfig().channel);
                        // Report info is re-keyed to the server-assigned channel id.
                        mPluginManager.configReportInfo(null, configParser.getConfig().channel, uid);
                        mRtcLoginParam.setRoomName(configParser.getConfig().channelName);
                        mRtcLoginParam.setUserID(configParser.getConfig().userId);

                        processGetChannelInfoSuccess(mRtcLoginParam.getRoomName(), uid, configParser, false, this, false);
                    } else {
                        onLastmileProbeFailed();
                    }

                } catch (Exception e) {
                    Trace.e(TAG, "probeChannel failed: " + e.getMessage());
                    onLastmileProbeFailed();
                }
            }
        });
    }


    /**
     * 音频被禁止时，停止音频采集
     */
    private void processAudioRight(long uid, boolean audioBanned) {
        // Stops local audio only on the first true call. Further true calls do nothing until a
        // false call clears mIsAudioBanned.
        if (audioBanned && !mIsAudioBanned) {
            // 无麦克风权限时停止音频采集
            Trace.i(TAG, "processAudioRight stop audioDevice");
            if (isMainChannel()) {
                // Only the main channel owns auto-start, mixing and effects.
                mConfigParam.isAutoStartMainAudio = false;
                mRtcChannelManager.stopAudioMixingIfNeeded();
                mRtcChannelManager.stopAllEffectsIfNeeded();
            }
            if (isAudioStarted(0)) {
                enableLocalAudioInternal(false, 0, "processAudioRight");
            }
            if (isAudioStarted(1)) {
                enableLocalAudioInternal(false, 1, "processAudioRight");
            }
            mIsAudioBanned = true;
        } else {
            mIsAudioBanned = false;
        }
    }


    /**
     * 登录失败
     */
    private void processGetChannelInfoFailedWhenJoin(String cname, int code, int httpCode, String errorDesc) {
        NetworkMonitorAutoDetect.ConnectionType connectionType = NetworkMonitor.getInstance().getCurrentConnectionType();
        // Status returns to 1 before the failure is reported, so later success callbacks are
        // rejected by the status gate.
        mStatus = STATUS_NONE;
        LoginEvent.commit(
                /** 服务器ip */
                mMediaServer,
                /** 是否非 P2P 模式 */
                !mRtcLoginParam.isP2pMode(),
                /** 服务器录制音频 */
                mConfigParam.isServerRecordAudio,
                /** 服务器录制视频 */
                mConfigParam.isServerRecordVideo,
                /** 服务器录制主讲人 */
                mConfigParam.isServerRecordSpeaker,
                /** 录制类型 */
                mConfigParam.serverRecordMode,
                /** 登录错误码 */
                code,
                /** 登录握手时长 */
                mSignalTimeElapsed,
                mSignalTimeElapsed,
                connectionType,
                /** 房间类型 */
                mRtcChannelManager.channelShareConfig().channelProfile,
                /** 相机类型 */
                mCameraType,
                /** 服务器类型 */
                serverType,
                0,
                false,
                mRtcLoginParam.isEnable1V1Mode(),
                errorDesc,
                httpCode,
                mConfigParam.userCustomExtraInfo,
                mRtcChannelManager.getMainChannelId(),
                mRtcChannelManager.getJoinedChannelId(),
                mPluginManager);

        postOnUI(() -> {
            notifyJoinChannel(code, cname);
        });
    }


    private void processGetChannelInfoSuccess(String channelName, long localUid,
                                              RtcServerConfigParser configParser,
                                              boolean isSwitch, CancelableTask call, boolean ignorePingList) {
        // Gate for continuing. Work goes on only while the status is neither 4 nor 1, an engine
        // exists, and the calling task was not cancelled. Every early return reports a probe
        // failure.
        if (mStatus != STATUS_LEAVEING && mStatus != STATUS_NONE && mRtcEngine != null) {
            if (call != null && call.isCanceled()) {
                Trace.w(TAG, "get channel info success , but task cancel");
                onLastmileProbeFailed();
                return;
            }

        } else {
            Trace.w(TAG, "get channel info success , but stats is :" + mStatus);
            onLastmileProbeFailed();
            return;
        }

        // 更新参数
        rtcConfig = configParser.getConfig();

        boolean isTurnOn = true;
        if (isSwitch) {
            isTurnOn = configParser.getConfig().switchChannelOn;
        }

        tryServerIndex = 0;
        tryCount = 0;

        // 计算服务器PingPong时间
        long currentTimeMillis = System.currentTimeMillis();
        long ping = currentTimeMillis - rtcConfig.t1;
        // Offset estimate in the NTP style. Ping is the full round trip measured locally from t1,
        // and t3 - t2 is the server's own time between them. Half of what remains is added to t3
        // as the one-way delay. For example, with t1=1000, t2=5000, t3=5010 and now=1110:
        // ping=110, the server took 10, one-way is 50, so serverTime=5060.
        long serverTime = rtcConfig.t3 + (ping - (rtcConfig.t3 - rtcConfig.t2)) / 2;
        // The manager receives local minus server (1110-5060 = -3950 in the example), while the
        // login param below receives the opposite sign (+3950). The two must not be swapped.
        mRtcChannelManager.initNtpTimeOffset(currentTimeMillis - serverTime);
        mPluginManager.setServerStartTime(serverTime);


        mRtcLoginParam.setServerTimeOffset(serverTime - currentTimeMillis);

        // 未传入 uid 时使用服务端分配的 uid
        if (localUid == 0) {
            localUid = rtcConfig.userId;
            if (isMainChannel()) {
                GlobalRef.localUid = localUid;
            }
            mUserSelf.userId = localUid;
            mRtcLoginParam.setUserID(localUid);
            mRtcLoginParam.setUserName(String.valueOf(localUid));
        }

        rtcConfig.encrypt_type = 0;

        if (mNetworkProxy != null) {
            RtcConfig.NetworkProxy networkProxy = new RtcConfig.NetworkProxy();
            networkProxy.scheme = mNetworkProxy.scheme;
            networkProxy.userName = mNetworkProxy.userName;
            networkProxy.userPassword = mNetworkProxy.userPassword;
            networkProxy.host = mNetworkProxy.host;
            networkProxy.port = mNetworkProxy.port;

            rtcConfig.networkProxy = networkProxy;
        }

        if (mRtcEngine != null) {
            // 设置音频配置
            mRtcEngine.updateAudioApiEngineConfig(mRtcChannelManager.getAudioSDKAPIEngineConfig());
            // 设置音频 profile
            mRtcEngine.updateAudioProfile(mRtcChannelManager.getAudioProfileParam(), null);
        }

        // 当前是否存在采集录音
        updateAudioRecordFlag();

        RTCCompatParam compatParam = null;
        if (StringUtils.isNotEmpty(rtcConfig.compat)) {
            try {
                JSONObject jsonObject = new JSONObject(rtcConfig.compat);
                JSONObject qosJsonObj = jsonObject.getJSONObject("qos.conf");
                // With audio auto-subscribe off, turn_on_asl is forced to false and written back
                // into rtcConfig.compat. This way the engine conversion below sees the same value.
                if (!mConfigParam.isAutoSubscribeAudio) {
                    // 未开启自动订阅音频时，无论服务器配置什么，都需要禁止 ASL
                    qosJsonObj.put("turn_on_asl", false);
                    rtcConfig.compat = jsonObject.toString();
                }
                // Defaults to true when the key is absent. If parsing throws (for example, no
                // "qos.conf" object), the value from the previous call is kept.
                qosConfigTurnOnASL = qosJsonObj.optBoolean("turn_on_asl", true);
            } catch (Exception e) {
                Trace.e(TAG, "parse rtcConfig.compat failed");
            }
            compatParam = mRtcEngine.convertCompatParam(rtcConfig.compat, isMainChannel());
            // QUIC stays on unless the converted compat explicitly turns it off. An empty compat
            // string leaves useQuicConfig at its current value.
            useQuicConfig = compatParam == null || compatParam.getQosCompat() == null || compatParam.getQosCompat().isTurnOnQuic();
        }
        Trace.i(TAG, "turnOnQuic : " + useQuicConfig);
        if (compatParam != null) {
            mCompatAPMParams = compatParam.getAudioCompat();
        }


        // 强制设置媒体服务器地址
        if (mConfigParam.forceMediaServer == null && Compat.contains(CompatibleKey.KEY_NET_SERVER_TURN)) {
            mConfigParam.forceMediaServer = Compat.adaptString(CompatibleKey.KEY_NET_SERVER_TURN, null);
        }
        if (mConfigParam.forceMediaServer != null) {
            rtcConfig.turn.get(0).clear();
            rtcConfig.turn.get(0).add(mConfigParam.forceMediaServer);
            if (rtcConfig.signalQuickList != null) {
                rtcConfig.signalQuickList.clear();
            }
            Trace.w(TAG, "force set media server for test , server " + mConfigParam.forceMediaServer);
        }
        // A forced QUIC server replaces the whole list and turns QUIC on. It also disables ping
        // probing below.
        if (mConfigParam.forceQuicServer != null) {
            if (rtcConfig.signalQuickList == null) {
                rtcConfig.signalQuickList = new ArrayList<>();
            }
            rtcConfig.signalQuickList.clear();
            rtcConfig.signalQuickList.add(mConfigParam.forceQuicServer);
            Trace.w(TAG, "force set quic server for test , server " + mConfigParam.forceQuicServer);
            useQuicConfig = true;
        }

        if (mRtcEngine == null) {
            onLastmileProbeFailed();
            mStatus = STATUS_NONE;
            return;
        }

        serverIpMarkCode = markServerIP(rtcConfig);

        // 创建 channel
        createNativeChannel(rtcConfig.channel);

        // 强制 QUIC 服务器或忽略探测时，不需探测
        if (mConfigParam.forceQuicServer == null && !ignorePingList) {
            processPingAddressList(rtcConfig);
        }

        // When not switching this is always true. When switching, the server's switchChannelOn
        // decides. If false, only the token is refreshed and the relay and server params are left
        // as they were.
        if (isTurnOn) {
            // 更新服务器参数，强制更新
            updateServerParam(true);

            // 更新 turn 服务器地址
            if (rtcConfig.relayAddrs != null && rtcConfig.relayToken != null) {
                RTCIceServerParam iceServer = new RTCIceServerParam();
                iceServer.setUsername(rtcConfig.relayToken);
                // Relay password has the form uid/channel, for example 42/1001.
                iceServer.setPassword(localUid + "/" + rtcConfig.channel);
                List<String> serverIps = new ArrayList<>();
                for (String addr : rtcConfig.relayAddrs) {
                    // Adds the turn: scheme where missing, so "host:3478" becomes
                    // "turn:host:3478". Entries that already have it are left unchanged.
                    if (!addr.startsWith("turn:")) {
                        addr = "turn:" + addr;
                    }
                    serverIps.add(addr);
                }
                Trace.w(TAG, "relay server " + serverIps);
                iceServer.setUrls(serverIps);
                mRtcEngine.updateRelayServerURL(iceServer, getChannelId());
            }

            // 更新转发服务器地址
            if (mConfigParam.proxyType == 1) {
                if (mCloudProxyParser != null && mCloudProxyParser.relayList != null) {
                    RTCIceServerParam iceServer = new RTCIceServerParam();
                    iceServer.setUsername(mCloudProxyParser.relayToken);
                    iceServer.setPassword(localUid + "/" + mCloudProxyParser.relayTokenTimeStamp);
                    List<String> serverIps = new ArrayList<>();
                    for (String addr : mCloudProxyParser.relayList) {
                        if (!addr.startsWith("turn:")) {
                            addr = "turn:" + addr;
                        }
                        serverIps.add(addr);
                    }
                    Trace.w(TAG, "relay proxy server " + serverIps);
                    iceServer.setUrls(serverIps);
                    mRtcEngine.updateRelayServerURL(iceServer, getChannelId());
                }
            }

            // 私有化媒体代理服务器
            NERtcServerAddresses serverAddresses = mServerAddress;
            if (serverAddresses != null && !TextUtils.isEmpty(serverAddresses.mediaProxyServer)) {
                RTCIceServerParam iceServer = new RTCIceServerParam();
                iceServer.setUsername("netease");
                iceServer.setPassword("netease");
                List<String> serverIps = new ArrayList<>();
                serverIps.add("turn:" + serverAddresses.mediaProxyServer);
                Trace.w(TAG, "relay private server " + serverIps);
                iceServer.setUrls(serverIps);
                mRtcEngine.updateRelayServerURL(iceServer, getChannelId());
            }


        } else {
            // 更新服务器 token
            mRtcEngine.updateServerToken(rtcConfig.token, getChannelId());
        }

        //设置服务器录制
        mRecordParam = new RTCRecordParam();
        mRecordParam.setHost(mConfigParam.isServerRecordSpeaker);
        mRecordParam.setRecordType(mConfigParam.serverRecordMode);
        mRecordParam.setSupportAudioRecord(mConfigParam.isServerRecordAudio);
        mRecordParam.setSupportVideoRecord(mConfigParam.isServerRecordVideo);
        mRecordParam.setCaller(false);
        mRecordParam.setLayout(null);
        mRtcEngine.setRecordParam(mRecordParam, getChannelId());

        mRtcEngine.setStatsInterval(STATS_INTERVAL, getChannelId());

        Boolean isSrtp = rtcConfig.srtp;
        // Encryption is changed only when the server sent an srtp value. Otherwise the engine
        // setting is kept.
        if (isSrtp != null) {
            mRtcEngine.setEncrypt(isSrtp, getChannelId());
        }

        // 更新房间模式
        mRtcEngine.setChannelProfile(mRtcChannelManager.channelShareConfig().channelProfile);

        // 是否开启直播模式
        mRtcEngine.setLiveStreamEnable(mRtcChannelManager.channelShareConfig().isLiveMode, getChannelId());

        mRtcEngine.setVideoPubMode(mConfigParam.videoPubMode, getChannelId());


        Trace.i(TAG, "processGetChannelInfoSuccess , cname " + channelName + ", status: " + this.mStatus);

        // Repeats the gate because mStatus is volatile and may have changed during the engine
        // configuration calls above. Nothing is joined once the channel has left this state.
        if (mStatus == STATUS_LEAVEING
                || mStatus == STATUS_NONE
                || mRtcEngine == null) {
            Trace.w(TAG, "get channel info success to join or switch, but stats is :" + this.mStatus);
            onLastmileProbeFailed();
            return;
        }

        // TAG is replaced here so that later logs carry the channel name. For this reason it is
        // not final.
        TAG = "RtcChannelImpl_" + channelName;

        // A task cancelled at this late stage returns without calling onLastmileProbeFailed,
        // unlike the earlier checks.
        if (call != null && call.isCanceled()) {
            Trace.w(TAG, "get channel info success to join or switch , but task cancel");
            return;
        }

        // ASL is enabled only when both auto-subscribe and the server's turn_on_asl are true.
        if (!mConfigParam.isAutoSubscribeAudio || !qosConfigTurnOnASL) {
            mASLEnable = false;
        } else {
            mASLEnable = true;
        }

        // Concatenated as strings: room id, then user id, then current time. A new session id is
        // made on every join or switch attempt.
        mRtcLoginParam.setSessionId(MD5.md5(String.valueOf(mRtcLoginParam.getRoomID()) + mRtcLoginParam.getUserID() + System.currentTimeMillis()));

        int enterRet;
        if (isSwitch) {
            mSwitchChannelName = channelName;
            enterRet = mRtcEngine.switchChannel(rtcConfig.channel, channelName, mRtcLoginParam.getSessionId(), isTurnOn, getChannelId());
        } else {
            // Probe mode starts a network probe instead of a join. A missing config is replaced by
            // a default one.
            if (isLastmileProbeTesting()) {
                if (mLastmileProbeConfig == null) {
                    Trace.w(TAG, "get probe channel info success, but config is null");
                    mLastmileProbeConfig = new LastmileProbeConfig();
                }
                enterRet = mRtcEngine.startProbe(mRtcLoginParam);
            } else {
                enterRet = joinRoomInternal();
            }
        }

        // The channel is removed from the joined map before channelId changes and added back
        // afterwards, so the entry reflects the new id.
        if (enterRet == 0) {
            mRtcChannelManager.removeJoinedMap(this);
            mUserSelf.channelId = rtcConfig.channel;
            mRtcChannelManager.addJoinedMap(this);

            // 保存主房间id
            if (isMainChannel()) {
                GlobalRef.channelId = getChannelId();
            }
            if (mMainChannelObserver != null) {
                mMainChannelObserver.resetEngineConfig();
            }

        } else {
            // On failure the pending switch name is cleared and the result is posted with the
            // return code.
            onLastmileProbeFailed();
            mSwitchChannelName = null;
            // 加入或切换房间失败
            Trace.e(TAG, "joinRoom failed : " + enterRet);
            // The channel id is captured before posting so the callback reports the id this
            // attempt used.
            long cid = rtcConfig.channel;
            postOnUI(() -> notifyJoinChannelResult(isSwitch, enterRet, cid));
        }
    }


    private void processPingAddressList(RtcConfig rtcConfig) {
        mInitialPingList.clear();
        mJoinFailedPingList.clear();
        mSuccPingList.clear();
        mFailPingList.clear();

        // Each rebuild of the list gets a new id, which is passed with the list to the engine.
        mPingAddressId += 1;
        RTCUrlParam urlParam;

        for (String url : rtcConfig.signalQuickList) {
            urlParam = new RTCUrlParam();
            // Signal entries are type 1 and turn entries type 0. Every entry starts with rtt -1.
            urlParam.setType(1);
            urlParam.setRtt(-1);
            urlParam.setUrl(url);
            mInitialPingList.add(urlParam);
        }

        // Only the first entry of the turn list is pinged.
        for (String url : rtcConfig.turn.get(0)) {
            urlParam = new RTCUrlParam();
            urlParam.setType(0);
            urlParam.setRtt(-1);
            urlParam.setUrl(url);
            mInitialPingList.add(urlParam);
        }

        //如果引擎存在 需要立马去ping
        if (mRtcEngine != null) {
            //使用云代理时 不ping
            if (mConfigParam.proxyType != 1 || mCloudProxyParser == null || mCloudProxyParser.relayList == null) {
                // 使用自定义参数 不使用ping操作
                if (mServerAddress == null) {
                    mRtcEngine.keepPingAddress(this.mInitialPingList, this.mPingAddressId, rtcConfig.channel);
                    Trace.i(TAG, "processPingAddressList with inde x: " + mPingAddressId);
                }
            }

        }

    }


    private void processVideoRight(long cid, boolean videoBanned) {
        // 禁止发送视频的用户权利
        if (videoBanned && !mIsVideoBanned) {
            Trace.i(TAG, "processVideoRight stop videoDevice");
            RtcUserInfo.VideoInfo mainVideoInfo = getVideoInfo(mUserSelf, "video-default");
            // Video is stopped only if it was running; the manager's video channel is cleared with
            // it.
            if (mainVideoInfo.isVideoStarted) {
                stopLocalVideo();
                mRtcChannelManager.setVideoChannel(null);
            }
            // Turning auto-start off keeps publishMediaAuto from starting video again after a
            // rejoin.
            mConfigParam.isAutoStartVideo = false;
            RtcUserInfo.VideoInfo mainScreenInfo = getVideoInfo(mUserSelf, "screen-share-default");
            if (mainScreenInfo.isVideoStarted) {
                stopLocalScreen();
                mRtcChannelManager.setScreenChannel(null);
            }
            mIsVideoBanned = true;
        } else {
            mIsVideoBanned = false;
        }
    }


    private int publishAudioMediaInternal(boolean publish) {
        // The request is stored first, so it is still applied by publishMediaAuto when the room is
        // not joined or audio is not started yet. Both of those cases return 0.
        mConfigParam.isAutoPublishAudio = publish;
        if (mStatus != STATUS_JOINED) {
            Trace.i(TAG, "publishAudioMediaInternal room not joined so cache");
            return 0;
        }

        // Stays -1 when there is no engine.
        int code = -1;
        RtcUserInfo.AudioInfo mainAudioInfo = getAudioInfo(mUserSelf, 0);
        if (!mainAudioInfo.isAudioStarted) {
            Trace.i(TAG, "publishAudioMediaInternal audio not started so cache");
            return 0;
        }
        if (mRtcEngine != null) {
            code = mRtcEngine.enablePublishAudio(getChannelId(), publish);
            if (code == 0) {
                mainAudioInfo.isLocalAudioPublished = publish;
            }
        }

        // The mute state is applied again after the publish state changes.
        tryMuteAudioInternal(0);
        return code;
    }


    private void publishMediaAuto(String tag) {
        if (mUserSelf.isVideoPreview) {
            mUserSelf.isVideoPreview = false;
        }
        if (isAudience()) {
            Trace.w(TAG, tag + " publishMediaAuto , but user setting role is audience ");
            return;
        }

        RtcUserInfo.VideoInfo mainVideoInfo = getVideoInfo(mUserSelf, "video-default");
        if (mIsVideoBanned) {
            Trace.w(TAG, tag + " publishMediaAuto , but user video is banned ");
        } else if (mConfigParam.isAutoStartVideo || mainVideoInfo.isVideoStarted) {
            Trace.i(TAG, tag + " sdk startVideo profile: " + mainVideoInfo.pubProfile + " frontCamera: " + mFrontCamera);
            int code = startLocalVideoInternal("publishMediaAuto#" + tag);
            // The start result is written back, so a failed start is not treated as running video.
            mainVideoInfo.isVideoStarted = code == 0;
            recoverCameraParam();
        }

        RtcUserInfo.VideoInfo mainScreenInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (mIsVideoBanned) {
            Trace.w(TAG, tag + " sdk startScreen, but user video is banned ");
        } else {
            if (mainScreenInfo.isVideoStarted) {
                Trace.i(TAG, tag + " sdk startScreen profile: " + mainVideoInfo.pubProfile);
                int code = startLocalScreenInternal(
                        mainScreenInfo.screenConfig,
                        mainScreenInfo.screenIntent,
                        mainScreenInfo.screenCallback,
                        "publishMediaAuto#" + tag);
                mainScreenInfo.isVideoStarted = code == 0;
            }
        }

        boolean publishAudio;
        RtcUserInfo.AudioInfo mainAudioInfo = getAudioInfo(mUserSelf, 0);
        if (mIsAudioBanned) {
            Trace.w(TAG, tag + " sdk startAudio, but user audio is banned");
        } else {
            if (mConfigParam.isAutoStartMainAudio || mainAudioInfo.isAudioStarted) {
                Trace.i(TAG, tag + " sdk startAudio");
                // Audio is published if publishing was configured or was active before.
                publishAudio = mConfigParam.isAutoPublishAudio || mainAudioInfo.isLocalAudioPublished;
                int code = startLocalAudioInternal(0, publishAudio, "publishMediaAuto#" + tag);
                mainAudioInfo.isAudioStarted = code == 0;
                if (mainAudioInfo.isAudioStarted) {
                    mainAudioInfo.isLocalAudioPublished = publishAudio;
                }
            }
        }

        RtcUserInfo.AudioInfo subAudioInfo = getAudioInfo(mUserSelf, 1);
        if (mIsAudioBanned) {
            Trace.w(TAG, tag + " sdk start sub Audio, but user audio is banned");
        } else {
            if (mConfigParam.isAutoStartSubAudio || subAudioInfo.isAudioStarted) {
                Trace.i(TAG, tag + " sdk startAudio sub type");
                // Sub audio is always started as published.
                int code = startLocalAudioInternal(1, true, "publishMediaAuto#" + tag);
                subAudioInfo.isAudioStarted = code == 0;
            }
        }

        // The mute states are applied last, after every stream has been started again.
        tryMuteAudioInternal(0);
        tryMuteAudioInternal(1);
        tryMuteVideoInternal();

    }


    private void reportError(int reason) {
        // The main callback has priority. The channel callback is used only when there is none, so
        // the two are never both called.
        NERtcCallbackEx callbackEx = getMainCallbackEx();
        if (callbackEx != null) {
            callbackEx.onError(reason);
        } else if (mChannelCallback != null) {
            mChannelCallback.onError(reason);
        }
    }


    private void notifyUserAudioStop(long uid, int type) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        // Stop events for unknown users are ignored.
        if (userInfo == null) {
            Trace.w(TAG, "onUserAudioStop , but not found user: " + uid);
            return;
        }
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(userInfo, type);
        audioInfo.isAudioStarted = false;
        audioInfo.aslEnable = false;

        // Both per-type flags are cleared together with the started state.
        userInfo.markFlag("User_Audio_Start_Subscribed_Flag_" + type, false);
        userInfo.markFlag("Audio_Start_Callback_Flag_" + type, false);
        NERtcCallbackEx callbackEx = getMainCallbackEx();
        if (callbackEx != null) {
            if (type == 0) {
                callbackEx.onUserAudioStop(uid);
            } else if (type == 1) {
                callbackEx.onUserSubStreamAudioStop(uid);
            }
        } else if (this.mChannelCallback != null) {
            if (type == 0) {
                this.mChannelCallback.onUserAudioStop(uid);
            } else if (type == 1) {
                this.mChannelCallback.onUserSubStreamAudioStop(uid);
            }

        }
    }


    private void reJoinInternal(int reason) {
        // A rejoin needs an engine. It is refused in status 1, 4 and 5; 5 means a rejoin is
        // already in progress.
        if (this.mRtcEngine == null || this.mStatus == STATUS_LEAVEING || this.mStatus == STATUS_NONE || this.mStatus == STATUS_REJOING) {
            Trace.w(TAG, "reJoinInternal , but stats is :" + this.mStatus + ", reason: " + reason);
            return;
        }
        //stop video
        stopVideoForReconnect();
        Trace.i(TAG, "reconnect joinRoom");
        NERtcCallbackEx callbackEx = getMainCallbackEx();
        if (callbackEx != null) {
            Trace.i(TAG, "start reconnect call onReconnectingStart to app");
            callbackEx.onReconnectingStart();
        } else if (this.mChannelCallback != null) {
            this.mChannelCallback.onReconnectingStart(this.getChannelId(), this.mUserSelf.userId);
        }
        // The reconnecting state is posted before the join starts.
        this.postConnectStateChange(4, 9);
        this.mRtcEngine.setRecordParam(this.mRecordParam, getChannelId());
        this.mRtcEngine.setStatsInterval(STATS_INTERVAL, getChannelId());
        // The status is checked again after the reconnect callbacks and engine setup. It is
        // volatile and can move to 4 or 1 in the meantime, and in that case no join is attempted.
        if (this.mStatus != STATUS_LEAVEING && this.mStatus != STATUS_NONE && this.mRtcEngine != null) {
            // Status 5 is set before joining, so the guard at the top of this method drops any
            // further rejoin requests while this one runs.
            this.mStatus = STATUS_REJOING;
            this.rejoinReason = reason;
            int code;
            code = this.joinRoomInternal();
            this.mRtcEngine.setSpeakerphoneOn(GlobalRef.isSpeakerphoneOn);
            // 重连成功后重置引擎配置
            if (code == 0 && mMainChannelObserver != null) {
                // Engine config is reset only after a successful rejoin.
                mMainChannelObserver.resetEngineConfig();
            }
            Trace.i(TAG, "reconnect joinRoom return: " + code);
            // A failed rejoin is reported as a disconnect with code 30015.
            if (code != 0) {
                //prepare it as join failed
                callOnDisconnect(30015);
            }
        } else {
            Trace.w(TAG, "try re join inner , but stats is :" + this.mStatus);
        }
    }


    private void recoverCameraParam() {
        try {
            if (mCameraParam != null && mRtcEngine != null && mRtcEngine.getCamera() != null) {
                // 恢复上次视频相机命令配置
                if (mCameraParam.zoomValue > 0) {
                    Trace.i(TAG, "recover camera zoom: " + mCameraParam.zoomValue);
                    mRtcEngine.getCamera().setZoom(mCameraParam.zoomValue);
                }
                if (mCameraParam.isFlashOn) {
                    Trace.i(TAG, "recover camera flash on");
                    mRtcEngine.getCamera().setFlash(mCameraParam.isFlashOn);
                }
                if (mCameraParam.focusX != -1 || mCameraParam.focusY != -1) {
                    Trace.i(TAG, "recover camera focus: " + mCameraParam.focusX + "," + mCameraParam.focusY);
                    mRtcEngine.getCamera().setFocusAreas(mCameraParam.focusX, mCameraParam.focusY);
                }
                if (mCameraParam.exposureX != -1 || mCameraParam.exposureY != -1) {
                    Trace.i(TAG, "recover camera exposure: " + mCameraParam.exposureX + "," + mCameraParam.exposureY);
                    mRtcEngine.getCamera().setMeteringAreas(mCameraParam.exposureX, mCameraParam.exposureY);
                }
                return;
            }
        } catch (Exception e) {
            Trace.w(TAG, "recover camera param failed: " + e.getMessage());
        }
    }


    private void recvNewUserListTrySubscribeMediaAuto(RTCUserInfo[] userItems) {
        // A null or empty list does nothing.
        if (userItems == null || userItems.length == 0) {
            return;
        }
        Trace.i(TAG, "subscribeMediaAuto , user count: " + userItems.length);
        // 自动订阅
        for (RTCUserInfo item : userItems) {
            final long key = item.getUserID();
            RtcUserInfo userInfo = mUserSparseArray.get(key);
            // Unknown users are added; known users are reset for the rejoin before their media is
            // processed again.
            if (userInfo == null) {
                userInfo = new RtcUserInfo();
                userInfo.userId = key;
                mUserSparseArray.put(key, userInfo);
            } else {
                userInfo.resetForReJoin();
            }

            List<RTCPublishMediaInfo> publishMediaInfos = item.getPublishMediaInfo();
            for (RTCPublishMediaInfo info : publishMediaInfos) {
                int mediaType = info.getMediaType();

                // Media type 0 maps to main audio (0) and 5 to sub audio (1). Types 1 to 3 are
                // video, keyed by source id. Other types are ignored.
                if (mediaType == 0 || mediaType == 5) {
                    RtcUserInfo.AudioInfo audioInfo = getAudioInfo(userInfo, mediaType == 0 ? 0 : 1);
                    audioInfo.aslEnable = info.isAslEnabled();
                    userAudioStart(userInfo.userId, mediaType == 0 ?
                            0 : 1, audioInfo.aslEnable, "subscribeMediaAuto");
                } else if (mediaType == 1 || mediaType == 2 || mediaType == 3) {
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, info.getSourceId());
                    videoInfo.isVideoMuted = info.isMuted();
                    userVideoStart(key, info.getSourceId(), info.getVideoProfile(), "subscribeMediaAuto");
                }
            }
        }
    }


    private void redirectSwitchIpWithTask() {
        if (mStatus != STATUS_JOINED) {
            Trace.w(TAG, "trySwitchIPConnect , status " + mStatus);
            return;
        }
        CancelableTask delayTask = new CancelableTask("redirect") {

            private void notifyReconnectStart() {
                postConnectStateChange(4, 12);
                NERtcCallbackEx callbackEx = getMainCallbackEx();
                if (callbackEx != null) {
                    callbackEx.onReconnectingStart();
                }
            }

            @Override
            public void action() {
                // The status is checked again when the task runs, because the room may have left
                // status 3 during the delay.
                if (mStatus != STATUS_JOINED) {
                    Trace.w(TAG, "redirectSwitchIpWithTask action start , status " + mStatus);
                    return;
                }
                String token = null;
                if (rtcConfig != null) {
                    token = rtcConfig.token;
                }

                String channelName = mRtcLoginParam.getRoomName();
                if (TextUtils.isEmpty(channelName)) {
                    Trace.w(TAG, "setupSwitchIPConnectTask channelName is invalid");
                    return;
                }

                HttpStack.HttpStackResponse response = getChannelInfo(token, channelName, mRtcLoginParam.getUserID(), true);

                Trace.i(TAG, "redirectSwitchIpWithTask getChannelInfo respone: " + (response != null ? response.result : null));
                if (response != null && response.code == 200) {
                    RtcServerConfigParser parser = parserChannelInfo(response);

                    int code = parseConfigCode(parser);
                    if (code != 0) {
                        Trace.w(TAG, "redirectSwitchIpWithTask parser failed: " + response + " , task id:" + this.getTaskId());
                        return;
                    }
                    RtcConfig config = parser.getConfig();
                    int markCode = markServerIP(config);
                    // The server IP set is compared by its mark code; an unchanged set means no
                    // switch and no rejoin.
                    if (serverIpMarkCode == markCode) {
                        Trace.i(TAG, "redirectSwitchIpWithTask , ip no change, task id:" + this.getTaskId() + " , canceled : " + this.isCanceled());
                        return;
                    }
                    // The new mark is stored before the cancel check, so a cancelled task still
                    // records the changed IP and a later task with the same result returns early.
                    serverIpMarkCode = markCode;
                    if (this.isCanceled()) {
                        Trace.i(TAG, "redirectSwitchIpWithTask , ip changed , but canceled , task id: " + this.getTaskId());
                        return;
                    }
                    Trace.i(TAG, "redirectSwitchIpWithTask , ip changed: " + markCode);
                    if (mRtcEngine == null) {
                        Trace.w(TAG, "redirectSwitchIpWithTask action , engine is null , task id: " + this.getTaskId());
                        return;
                    }

                    if (mStatus == STATUS_REJOING) {
                        rtcConfig = parser.getConfig();
                        tryServerIndex = 0;
                        tryCount = 0;
                    }

                    // 在调用join channel前如果发生切换则退出 重入房任务
                    if (mStatus != STATUS_JOINED) {
                        Trace.w(TAG, "redirectSwitchIpWithTask action , status " + mStatus + " , task id: " + this.getTaskId());
                        return;
                    }
                    // Pending reconnect work is cleared before this switch starts its own rejoin.
                    clearReconnectRunnable();
                    // 开始切换 logging起点
                    postOnUI(() -> notifyReconnectStart());

                    rejoinReason = 13;
                    mStatus = STATUS_REJOING;
                    // Force-join is enabled only for this join and turned off right after, so
                    // later joins are not forced.
                    mRtcLoginParam.setForceJoin(true);
                    processGetChannelInfoSuccess(mRtcLoginParam.getRoomName(), mRtcLoginParam.getUserID(), parser, false, this, false);
                    mRtcLoginParam.setForceJoin(false);
                } else {
                    Trace.w(TAG, "redirectSwitchIpWithTask response failed: " + response);
                }
            }
        };
        // The delay defaults to 2000 ms unless overridden through the compat key.
        int taskDelay = Compat.adaptInt(CompatibleKey.KEY_SWITCH_IP_JOIN_DELAY, 2000);
        Trace.i(TAG, "redirectSwitchIpWithTask , switch ip delay: " + taskDelay + " , task id:" + delayTask.getTaskId());
        postOnRoomThreadDelay(delayTask, taskDelay);
    }


    private void releaseRender(IVideoRender streamRender) {
        if (streamRender == null) {
            return;
        }
        // The render is released on the UI thread.
        ThreadUtils.runOnUiThread(() -> releaseVideoRender(streamRender));

    }


    private void releaseRenderInternal(IVideoRender streamRender) {
        if (streamRender instanceof NERtcVideoView) {
            NERtcVideoView videoView = (NERtcVideoView) streamRender;
            // The view is released only if it was initialised, and the flag is reset so a second
            // call does nothing.
            if (videoView.mVideoView.mIsInited) {
                videoView.mVideoView.release();
                videoView.mVideoView.mIsInited = false;
            }
        }

    }


    private void removeCallbacksOnUI(Runnable taskOnUI) {
        // Without a UI handler there is nothing to remove.
        if (mUIHandler != null) {
            mUIHandler.removeCallbacks(taskOnUI);
        }

    }


    private void removeTaskOnRoomThread(Runnable task) {
        // Only pending posts of this runnable on the shared room thread are removed.
        SharedThread.getRoom().getHandler().removeCallbacks(task);
    }
 //收到这个channel的callback

    /**
     * Audience members return early. Each local audio stream is stopped and started again with its
     * old publish state, and its mute is then applied again. Camera and screen are restarted only
     * if they are marked started.
     */
    private void restartMedia(String reason) {
        if (isAudience()) {
            Trace.w(TAG, reason + " restartMedia error audience");
            return;
        }
        for (int i = 0; i < mUserSelf.audioMap.size(); i++) {
            RtcUserInfo.AudioInfo info = mUserSelf.audioMap.valueAt(i);
            if (info != null) {
                stopLocalAudioInternal(info.audioType, "restartMedia#" + reason);
                startLocalAudioInternal(info.audioType, info.isLocalAudioPublished, "restartMedia#" + reason);
                tryMuteAudioInternal(info.audioType);
            }
        }
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (videoInfo.isVideoStarted) {
            stopLocalVideoInternal("restartMedia#" + reason);
            startLocalVideoInternal("restartMedia#" + reason);
        }

        videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (videoInfo.isVideoStarted) {
            stopLocalScreenInternal("restartMedia#" + reason);
            startLocalScreenInternal(videoInfo.screenConfig, videoInfo.screenIntent, videoInfo.screenCallback, "restartMedia#" + reason);
        }
        // Video mute is applied even when no video was restarted.
        tryMuteVideoInternal();
    }


    /**
     * The old render's watermark is cleared before the render is released. A null render unbinds
     * the engine render and returns 0. The id "screen-share-default" uses the screen-cast render;
     * any other id uses the local camera render.
     */
    private int setupLocalRenderInner(String sourceId, IVideoRender render) {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, sourceId);
        IVideoRender videoRender = videoInfo.videoRender;
        if (videoRender != null) {
            //首先清空旧的渲染前的watermark
            clearRenderWatermark(videoRender);
            releaseRender(videoRender);
        }

        boolean isScreen = "screen-share-default".equals(sourceId);
        if (render == null) {
            if (isScreen) {
                mRtcEngine.setScreenCastRender(null);
            } else {
                mRtcEngine.setLocalVideoRender(null);
            }
            videoInfo.videoRender = null;
            return 0;
        }

        checkRenderBindOthers(render, mUserSelf.userId, videoInfo.sourceId, true);

        initRender(mUserSelf.userId, render, videoInfo.videoType);

        videoInfo.videoRender = render;

        return isScreen ? mRtcEngine.setScreenCastRender(render) : mRtcEngine.setLocalVideoRender(render);
    }


    private int setupRemoteRenderInner(long uid, String sourceId, IVideoRender render) {
        RtcUserInfo user = mUserSparseArray.get(uid);
        if (user == null) {
            Trace.w(TAG, "setRemoteRender but not find user uid: " + uid + " sourceId: " + sourceId);
            // An unknown uid returns 30105 and leaves all renders unchanged.
            return 30105;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(user, sourceId);

        IVideoRender currentRender = videoInfo.videoRender;
        // From here on the stored source id is used, not the one passed in.
        sourceId = videoInfo.sourceId;

        if (currentRender != null) {
            //首先清空旧的渲染前的watermark
            clearRenderWatermark(currentRender);
            releaseRender(currentRender);
        }

        if (render == null) {
            mRtcEngine.setRemoteVideoRender(null, uid, sourceId, getChannelId());
            videoInfo.videoRender = null;
            return 0;
        }

        checkRenderBindOthers(render, uid, sourceId, true);

        initRender(uid, render, parseVideoTypeFromSourceId(sourceId));

        videoInfo.videoRender = render;

        int result = mRtcEngine.setRemoteVideoRender(render, uid, sourceId, getChannelId());

        // Remote renders are unmirrored only when the engine accepted them.
        if (result == 0) {
            render.setMirror(false);
        }
        return result;
    }


    private void setupSwitchIPConnectTask(boolean cancel, String where) {
        boolean enable = Compat.adaptBoolean(CompatibleKey.KEY_SWITCH_IP_ENABLE, true);
        Trace.i(TAG,"setupSwitchIPConnectTask , switchIPEnable: " + enable);
        if (!enable) {  //跳过切换ip重新获取机制
            return;
        }

        // Every pending switch-IP task is cancelled and unposted before anything else, even when
        // cancel is false, so at most one task is ever queued.
        for (CancelableTask task : switchLoginIPTasks) {
            task.cancel();
            removeTaskOnRoomThread(task);
        }

        switchLoginIPTasks.clear();

        if (cancel) {
            return;
        }

        // A task is only scheduled while status is 3; any other status just leaves the queue
        // empty.
        if (mStatus != STATUS_JOINED) {
            Trace.w(TAG, "trySwitchIPConnect , status " + mStatus);
            return;
        }

        CancelableTask task = new CancelableTask(where) {
            @Override
            public void action() {
                // Status is checked again when the task runs, because it can change during the
                // delay.
                if (mStatus != STATUS_JOINED) {
                    Trace.w(TAG,"setupSwitchIPConnectTask action start , status " + mStatus);
                    return;
                }

                String token = rtcConfig != null ? rtcConfig.token: null;
                String channelName = mRtcLoginParam.getRoomName();
                if (TextUtils.isEmpty(channelName)) {
                    Trace.w(TAG, "setupSwitchIPConnectTask channelName is invalid");
                    return;
                }

                HttpStack.HttpStackResponse response;
                // The channel-info request runs inside the task, so the thread running the task
                // waits for the response.
                response = getChannelInfo(token, channelName, mRtcLoginParam.getUserID(), true);

                Trace.i(TAG, "setupSwitchIPConnectTask getChannelInfo respone: " + (response != null ? response.result: null));

                if (response == null || response.code != HttpURLConnection.HTTP_OK) {
                    Trace.w(TAG, "setupSwitchIPConnectTask response failed: " + response);
                    return;
                }

                final RtcServerConfigParser parser = parserChannelInfo(response);

                int errorCode = parseConfigCode(parser);
                if (errorCode != 0) {
                    Trace.w(TAG, "setupSwitchIPConnectTask parser failed: " + response + " , task id:" + getTaskId());
                    return;
                }

                // This flag tells processGetChannelInfoSuccess whether the address pings already
                // ran here; they run only when no QUIC server is forced.
                final boolean isPingAllFinished;
                if (mConfigParam.forceQuicServer == null) {
                    processPingAddressList(rtcConfig);
                    isPingAllFinished = true;
                } else {
                    isPingAllFinished = false;
                }

                RtcConfig newConfig = parser.getConfig();
                int ipCode = markServerIP(newConfig);

                // An unchanged server mark means the same servers, so no rejoin happens.
                if (serverIpMarkCode == ipCode) {
                    Trace.i(TAG,"setupSwitchIPConnectTask , ip no change, task id:" + getTaskId() + " , canceled : " + isCanceled());
                    return;
                }

                // The new mark is stored before the cancel check, so a cancelled task still
                // records it and a later task seeing the same servers will not rejoin.
                serverIpMarkCode = ipCode;

                if (isCanceled()) {
                    Trace.i(TAG,"setupSwitchIPConnectTask , ip changed , but canceled , task id: " + getTaskId());
                    return;
                }

                Trace.i(TAG, "setupSwitchIPConnectTask , ip changed: " + ipCode);

                if (mRtcEngine == null) {
                    Trace.w(TAG, "setupSwitchIPConnectTask action , engine is null , task id: " + getTaskId());
                    return;
                }

                // While status is 5, the new config replaces the current one and both retry
                // counters restart at 0; the status check below then returns, so no second rejoin
                // starts.
                if (mStatus == STATUS_REJOING) {
                    rtcConfig = parser.getConfig();
                    tryServerIndex = 0;
                    tryCount = 0;
                }

                if (mStatus != STATUS_JOINED) {
                    Trace.w(TAG, "setupSwitchIPConnectTask action , status " + mStatus + " , task id: " + getTaskId());
                    return;
                }

                // Pending reconnect work is cleared and video stopped before status becomes 5 and
                // the join is issued.
                clearReconnectRunnable();
                stopVideoForReconnect();

                postOnUI(() -> notifyReconnectStart());

                rejoinReason = 12;
                mStatus = STATUS_REJOING;
                // Force-join is on only for this one join call and is switched off right after it.
                mRtcLoginParam.setForceJoin(true);

                processGetChannelInfoSuccess(mRtcLoginParam.getRoomName(), mRtcLoginParam.getUserID(), parser, false, this, isPingAllFinished);
                mRtcLoginParam.setForceJoin(false);
            }
            //通知重连开始
            private void notifyReconnectStart()
            {
                postConnectStateChange(4, 12);
                NERtcCallbackEx callbackEx = getMainCallbackEx();
                if (callbackEx != null) {
                    callbackEx.onReconnectingStart();
                } else if (mChannelCallback != null) {
                    mChannelCallback.onReconnectingStart(getChannelId(), mUserSelf.userId);
                }
            }
        };

        // The delay is 2000 ms unless the compat key overrides it.
        int delayMillis = Compat.adaptInt(CompatibleKey.KEY_SWITCH_IP_JOIN_DELAY, 2000);
        Trace.i(TAG,"setupSwitchIPConnectTask , switch ip delay: " + delayMillis + " , task id:" + task.getTaskId());
        postOnRoomThreadDelay(task, delayMillis);
    }


    private void snapshot(ByteBuffer buffer, int width, int height, int rotation, NERtcTakeSnapshotCallback callback, boolean isLocal) {
        try {
            NV21ToBitmap.getInstance().init(GlobalRef.applicationContext);
            buffer.position(0);
            // The whole buffer capacity is copied, not just up to its limit, so the buffer must
            // hold exactly one NV21 frame of width x height.
            byte[] bytes = new byte[buffer.capacity()];
            buffer.get(bytes);
            Bitmap bitmap = NV21ToBitmap.getInstance().nv21ToBitmap(bytes, width, height);
            // The crop uses the unrotated width and height, so a 90 or 270 degree turn of a
            // 640x480 frame gives a 480x640 bitmap.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }

            Trace.i(TAG, (isLocal ? "takeLocalSnapshot" : "takeRemoteSnapshot") + " success bitmap: " + bitmap + " width: " +
                    width + " height: " + height);
            callback.onTakeSnapshotResult(0, bitmap);
        } catch (Exception e) {
            Trace.e(TAG, (isLocal ? "takeLocalSnapshot" : "takeRemoteSnapshot") + " failed: " + e.getMessage());
            callback.onTakeSnapshotResult(30001, null);
        }
    }


    private int startLocalAudio(int audioType) {
        Trace.i(TAG, "startLocalAudio , type: " + audioType);
        if (mRtcEngine == null) {
            Trace.e(TAG, "startLocalAudio failed rtcEngine is null");
            return 30005;
        }
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, audioType);
        if (audioInfo.isAudioStarted) {
            Trace.w(TAG, "startLocalAudio cancel because has already startAudio");
            return 0;
        }

        // Audience members get 0, not an error, and nothing starts.
        if (isAudience()) {
            Trace.w(TAG, "startLocalAudio cancel because is audience");
            return 0;
        }

        // Audio is published if it was published before or if auto-publish is on. Started and
        // published state change only on success, but mute is applied either way.
        boolean publish = audioInfo.isLocalAudioPublished || mConfigParam.isAutoPublishAudio;

        int ret = startLocalAudioInternal(audioType, publish, "startLocalAudio");

        audioInfo.isAudioStarted = ret == 0;
        if (ret == 0) {
            audioInfo.isLocalAudioPublished = publish;
        }

        tryMuteAudioInternal(audioType);

        return engineCodeToRtcCode(ret);
    }


    /**
     * Raw engine codes are returned unconverted: -1 with no engine, -3 for a missing argument, 403
     * for audience.
     */
    private int startLocalScreenInternal(NERtcScreenConfig config, Intent data, MediaProjection.Callback cb, String reason) {
        if (mRtcEngine == null) {
            return -1;
        }
        if (config == null || data == null || cb == null) {
            Trace.e(TAG, "startLocalScreenInternal failed , kErrorInvalidParam ");
            return -3;
        }

        if (isAudience()) {
            Trace.w(TAG, "startLocalScreenInternal cancel because is audience");
            return 403;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
        initRender(mUserSelf.userId, videoInfo.videoRender, videoInfo.videoType);
        mRtcEngine.setScreenCastRender(videoInfo.videoRender);

        int ret = mRtcEngine.startScreenCast(getScreenEncoderConfigure(config), data, cb, getChannelId());
        if (ret == 0) {
            HardwareVideoEncoder.setScreenCast(true);

            videoInfo.isVideoStarted = true;

            // Config, intent and callback are kept so restartMedia can restart the screen cast
            // with the same arguments.
            videoInfo.pubProfile = videoInfo.maxProfile = config.videoProfile;
            videoInfo.screenConfig = config;
            videoInfo.screenIntent = data;
            videoInfo.screenCallback = cb;

            Trace.i(TAG, "startLocalScreenInternal success");
        } else {
            Trace.e(TAG, "startLocalScreenInternal failed");
        }

        // The event is committed on failure as well.
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true, "screen , pubProfile: " + videoInfo.pubProfile + " , pubRet: " + ret + ", reason: " + reason, mPluginManager);

        return ret;
    }


    private int startLocalVideo() {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        Trace.i(TAG, "startLocalVideo profile: " + videoInfo.pubProfile + " frontCamera: " + mFrontCamera);

        if (mRtcEngine == null) {
            Trace.e(TAG, "startLocalVideo failed rtcEngine is null");
            return 30005;
        }
        if (videoInfo.isVideoStarted) {
            Trace.w(TAG, "startLocalVideo cancel because has already startVideo");
            return 0;
        }
        if (isAudience()) {
            Trace.w(TAG, "startLocalVideo cancel because is audience");
            return 0;
        }

        // While status is 5, video is only marked started and the engine is not called;
        // restartMedia later starts any video marked started.
        if (mStatus == STATUS_REJOING) {
            Trace.w(TAG, "startLocalVideo but is fail over so cache it!");
            videoInfo.isVideoStarted = true;
            return engineCodeToRtcCode(0);
        }
        // Preview is stopped before the capture starts.
        if (mUserSelf.isVideoPreview) {
            mRtcEngine.stopPreview();
            mUserSelf.isVideoPreview = false;
        }

        int ret = startLocalVideoInternal("startLocalVideo");


        boolean success = ret == 0;

        videoInfo.isVideoStarted = success;
        if (success) {
            Trace.i(TAG, "startLocalVideo success");
        } else {
            Trace.e(TAG, "startLocalVideo failed");

            // A failed start also raises error 50001 besides the return code.
            onError(50001, true);
        }

        tryMuteVideoInternal();

        return engineCodeToRtcCode(ret);
    }


    private int startLocalVideoInternal(String reason) {
        if (mRtcEngine == null) {
            return -1;
        }

        if (isAudience()) {
            Trace.w(TAG, "startLocalVideoInternal cancel because is audience");
            return 403;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        initRender(mUserSelf.userId, videoInfo.videoRender, videoInfo.videoType);

        mRtcEngine.setLocalVideoRender(videoInfo.videoRender);
        // The external capturer must exist before the encoder config is set and video is started.
        if (mRtcChannelManager.isExternalVideoEnabled()) {
            mRtcChannelManager.createExternalCapturerIfNeeded();
        }
        mRtcEngine.setVideoConfig(getVideoEncodeConfigure(), getChannelId());
        int result = mRtcEngine.startVideo(mFrontCamera, getChannelId(), videoInfo.isVideoMuted);
        if (result == 0) {
            // Records whether capture came from the external source; camera settings are restored
            // only for the built-in camera.
            mUserSelf.isExternalVideoStart = mRtcChannelManager.isExternalVideoEnabled();
            if (!mRtcChannelManager.isExternalVideoEnabled()) {
                recoverCameraParam();
            }
        }
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true, "pubProfile: " + videoInfo.pubProfile + " , pubRet: " + result + " , reason:" + reason, mPluginManager);

        return result;
    }


    private void statsToObserver() {
        try {
            // Returns without firing any callback when the observer or the current snapshot is
            // missing.
            if (mStatsObserver == null || mStatisticCur == null) {
                return;
            }
            final StatisticChannelStats statisticChannelStats = mStatisticCur.getChannelStats();
            final StatisticSystemInfo systemInfo = mStatisticCur.getSystemInfo();
            // A snapshot without channel or system info also produces no callbacks, not even local
            // ones.
            if (statisticChannelStats == null || systemInfo == null) {
                return;
            }

            // 0. 设置 NERtcStats
            final NERtcStats eventStats = new NERtcStats();
            eventStats.cpuTotalUsage = systemInfo.cpuTotalUsage;
            eventStats.memoryAppUsageRatio = systemInfo.appMemoryLoad;
            eventStats.memoryTotalUsageRatio = systemInfo.memoryLoad;
            eventStats.memoryAppUsageInKBytes = systemInfo.appMemoryUsage;
            eventStats.cpuAppUsage = systemInfo.cpuAppUsage;
            eventStats.totalDuration = statisticChannelStats.totalDuration;
            eventStats.txBytes = statisticChannelStats.txBytes;
            eventStats.txAudioBytes = statisticChannelStats.txAudioBytes;
            eventStats.txVideoBytes = statisticChannelStats.txVideoBytes;
            eventStats.rxBytes = statisticChannelStats.rxBytes;
            eventStats.rxAudioBytes = statisticChannelStats.rxAudioBytes;
            eventStats.rxVideoBytes = statisticChannelStats.rxVideoBytes;
            eventStats.txAudioKBitRate = statisticChannelStats.txAudioKBitRate;
            eventStats.rxAudioKBitRate = statisticChannelStats.rxAudioKBitRate;
            eventStats.txVideoKBitRate = statisticChannelStats.txVideoKBitRate;
            eventStats.rxVideoKBitRate = statisticChannelStats.rxVideoKBitRate;
            eventStats.upRtt = statisticChannelStats.upRtt;
            eventStats.downRtt = statisticChannelStats.downRtt;
            eventStats.rxAudioPacketLossRate = statisticChannelStats.rxAudioPacketLossRate;
            eventStats.rxVideoPacketLossRate = statisticChannelStats.rxVideoPacketLossRate;
            eventStats.rxAudioPacketLossSum = statisticChannelStats.rxAudioPacketLossSum;
            eventStats.rxVideoPacketLossSum = statisticChannelStats.rxVideoPacketLossSum;
            eventStats.rxAudioJitter = statisticChannelStats.rxAudioJitter;
            eventStats.rxVideoJitter = statisticChannelStats.rxVideoJitter;

            eventStats.txVideoPacketLossRate = statisticChannelStats.txVideoPacketLossRate;
            eventStats.txVideoPacketLossSum = statisticChannelStats.txVideoPacketLossSum;
            eventStats.txVideoJitter = statisticChannelStats.txVideoJitter;
            eventStats.txAudioPacketLossRate = statisticChannelStats.txAudioPacketLossRate;
            eventStats.txAudioPacketLossSum = statisticChannelStats.txAudioPacketLossSum;
            eventStats.txAudioJitter = statisticChannelStats.txAudioJitter;

            // 1.  自己是发送端 设置 NERtcAudioSendStats NERtcVideoSendStats
            final StatisticTx statisticTx = mStatisticCur.getStatisticTx();
            final NERtcAudioSendStats audioSendStats = new NERtcAudioSendStats();
            final NERtcVideoSendStats videoSendStats = new NERtcVideoSendStats();
            // Without tx stats the local audio and video callbacks still fire, with empty layer
            // lists.
            if (statisticTx != null) {
                final SparseArray<StatisticTx.AudioTxStats> aSparseArray = statisticTx.audioTxStatsMap;
                final StatisticAudioDeviceStats audioRecordStats = mStatisticCur.getRecordAudioDeviceStats();
                for (int i = 0; i < aSparseArray.size(); i++) {
                    final StatisticTx.AudioTxStats audioTxStats = aSparseArray.valueAt(i);
                    NERtcAudioLayerSendStats audioLayerSendStats = new NERtcAudioLayerSendStats();
                    // Type 0 maps to the main stream; any other value maps to sub.
                    audioLayerSendStats.streamType = audioTxStats.type == 0
                        ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                        : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
                    audioLayerSendStats.rtt = audioTxStats.rtt;

                    // 音频 静音状态 音量直接返回0
                    boolean isCurrentMuted = getAudioInfo(mUserSelf, audioTxStats.type).isAudioMuted;
                    // While the local stream is muted, both volumes report 0 whatever level the
                    // engine measured.
                    audioLayerSendStats.volume = isCurrentMuted ? 0 : audioTxStats.mixVolume;
                    audioLayerSendStats.capVolume = isCurrentMuted ? 0 : audioTxStats.capVolume;
                    // Converts bytes per second to kilobits per second with integer division, e.g.
                    // 16000 B/s gives 128; anything under 125 B/s reports 0.
                    audioLayerSendStats.kbps = audioTxStats.bytesSentPerSec * 8 / 1000;
                    audioLayerSendStats.lossRate = audioTxStats.packetsLostRate;
                    // The sub stream always reports 2 channels at 48000 Hz. The main stream takes
                    // its values from the record device, where the rate is scaled by 1000, e.g. 48
                    // gives 48000. With no record stats, both fields keep their defaults.
                    if (audioLayerSendStats.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeSub) {
                        audioLayerSendStats.numChannels = 2;
                        audioLayerSendStats.sentSampleRate = 48 * 1000;
                    } else {
                        if (audioRecordStats != null) { // 仅仅对主音频
                            audioLayerSendStats.numChannels = audioRecordStats.channels;
                            audioLayerSendStats.sentSampleRate = audioRecordStats.sampleRate * 1000;
                        }
                    }
                    audioSendStats.audioLayers.add(audioLayerSendStats);
                }

                final SparseArray<StatisticTx.VideoTxStats> vSparseArray = statisticTx.videoTxStatsMap;
                for (int i = 0; i < vSparseArray.size(); i++) {
                    final StatisticTx.VideoTxStats videoTxStats = vSparseArray.get(vSparseArray.keyAt(i));
                    final NERtcVideoLayerSendStats videoLayerSendStats = new NERtcVideoLayerSendStats();
                    videoLayerSendStats.layerType = videoTxStats.videoType;
                    videoLayerSendStats.capWidth = videoTxStats.capWidth;
                    videoLayerSendStats.capHeight = videoTxStats.capHeight;
                    videoLayerSendStats.width = videoTxStats.width;
                    videoLayerSendStats.height = videoTxStats.height;
                    videoLayerSendStats.sendBitrate = videoTxStats.bytesSentPerSec * 8 / 1000;

                    // calc sum of layer bitrates, pick layer FPS
                    int encoderOutputFrameRateHigh = -1;
                    int encoderOutputFrameRateLow = -1;
                    int layerTargetEncodeBitrate = 0;
                    int layerBitrate = 0;
                    // With no simulcast entries, target and encoder bitrate stay 0 and the output
                    // frame rate ends up 0.
                    if (videoTxStats.simulcastStats != null) {
                        for (RTCEngineVideoSendSimulcastStats simulcastStats : videoTxStats.simulcastStats) {
                            layerBitrate += simulcastStats.getLayerRelKbps();
                            layerTargetEncodeBitrate += simulcastStats.getLayerTargetEncodeBitrate();
                            if (simulcastStats.getLevel() == 0) {
                                encoderOutputFrameRateHigh = simulcastStats.getLayerSendFPS();
                            } else if (simulcastStats.getLevel() == 2) {
                                encoderOutputFrameRateLow = simulcastStats.getLayerSendFPS();
                            }
                        }
                    }

                    videoLayerSendStats.targetBitrate = layerTargetEncodeBitrate;
                    // The summed per-layer values are divided by 1000 and truncated, e.g. a sum of
                    // 1500000 gives 1500 and a sum below 1000 gives 0.
                    videoLayerSendStats.encoderBitrate = layerBitrate / 1000;
                    // Frame rate comes from level 0 if present, otherwise level 2; level 1 never
                    // sets it. With neither level it stays -1 and is clamped to 0.
                    if (encoderOutputFrameRateHigh == -1) {
                        encoderOutputFrameRateHigh = encoderOutputFrameRateLow;
                    }

                    videoLayerSendStats.encoderOutputFrameRate = Math.max(encoderOutputFrameRateHigh, 0);
                    videoLayerSendStats.captureFrameRate = videoTxStats.captureFrameRate;
                    // Sent frame rate mirrors the encoder output rate, including the clamp to 0.
                    videoLayerSendStats.sentFrameRate = videoLayerSendStats.encoderOutputFrameRate;

                    // 本地 预览数据
                    final RtcUserInfo.VideoInfo videoInfo = findVideoInfo(mUserSelf.userId, videoTxStats.videoType);

                    // Without a local video info entry for this type, render fps reports 0.
                    videoLayerSendStats.renderFrameRate = videoInfo != null ? videoInfo.renderFps : 0;
                    videoLayerSendStats.encoderName = videoTxStats.codecName;
                    videoSendStats.videoLayers.add(videoLayerSendStats);
                }
            }

            // 发送事件
            mStatsObserver.onRtcStats(eventStats);
            mStatsObserver.onLocalAudioStats(audioSendStats);
            mStatsObserver.onLocalVideoStats(videoSendStats);

            // 2 作为接收端 ，解析 NERtcAudioRecvStats NERtcVideoRecvStats
            final LongSparseArray<StatisticRx> statisticRxSparseArray = mStatisticCur.getStatisticRxSparseArray();
            final int rxUserSize = statisticRxSparseArray != null ? statisticRxSparseArray.size() : 0;
            // These arrays are null only when there are no remote users. The remote callbacks
            // below are skipped in that case, so null is never passed to the observer.
            final NERtcAudioRecvStats[] audioRecvStats = rxUserSize > 0 ? new NERtcAudioRecvStats[rxUserSize] : null;
            final NERtcVideoRecvStats[] videoRecvStats = rxUserSize > 0 ? new NERtcVideoRecvStats[rxUserSize] : null;
            for (int i = 0; i < rxUserSize; i++) {
                final long rxUserId = statisticRxSparseArray.keyAt(i);
                final StatisticRx statisticRx = statisticRxSparseArray.valueAt(i);

                final NERtcVideoRecvStats videoStats = new NERtcVideoRecvStats();
                final SparseArray<StatisticRx.VideoRxStats> rxVideoSparseArray = statisticRx.videoRxStatsMap;
                videoStats.uid = rxUserId;
                for (int j = 0; j < rxVideoSparseArray.size(); j++) {
                    final StatisticRx.VideoRxStats videoRxStats = rxVideoSparseArray.get(rxVideoSparseArray.keyAt(j));
                    NERtcVideoLayerRecvStats videoLayerRecvStats = new NERtcVideoLayerRecvStats();
                    videoLayerRecvStats.layerType = videoRxStats.videoType;  // 主流或者辅流 类型
                    videoLayerRecvStats.fps = videoRxStats.framerate;
                    videoLayerRecvStats.width = videoRxStats.width;
                    videoLayerRecvStats.height = videoRxStats.height;
                    videoLayerRecvStats.receivedBitrate = videoRxStats.bytesRecvPerSec * 8 / 1000;
                    videoLayerRecvStats.packetLossRate = videoRxStats.packetLossRate;

                    videoLayerRecvStats.decoderOutputFrameRate = videoRxStats.framerate;
                    videoLayerRecvStats.rendererOutputFrameRate = videoRxStats.renderFrameRate;
                    videoLayerRecvStats.totalFrozenTime = videoRxStats.totalFrozenTime;
                    videoLayerRecvStats.frozenRate = videoRxStats.frozenRate;
                    videoLayerRecvStats.decoderName = videoRxStats.codecName;
                    videoStats.layers.add(videoLayerRecvStats);
                }
                videoRecvStats[i] = videoStats;

                // 最后生成音频
                final NERtcAudioRecvStats audioStats = new NERtcAudioRecvStats();
                final SparseArray<StatisticRx.AudioRxStats> rxAudioSparseArray = statisticRx.audioRxStatsMap;
                audioStats.uid = rxUserId;

                for (int j = 0; j < rxAudioSparseArray.size(); j++) {
                    final StatisticRx.AudioRxStats audioRxStats = rxAudioSparseArray.valueAt(j);

                    final NERtcAudioLayerRecvStats audioLayerRecvStats = new NERtcAudioLayerRecvStats();
                    audioLayerRecvStats.streamType = audioRxStats.type == 0
                        ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                        : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
                    audioLayerRecvStats.volume = audioRxStats.outputLevel;
                    audioLayerRecvStats.kbps = audioRxStats.bytesRecvPerSec * 8 / 1000;
                    audioLayerRecvStats.lossRate = audioRxStats.packetsLostRate;
                    audioLayerRecvStats.totalFrozenTime = audioRxStats.totalFrozenTime;
                    audioLayerRecvStats.frozenRate = audioRxStats.frozenRate;
                    audioStats.layers.add(audioLayerRecvStats);
                }
                audioRecvStats[i] = audioStats;
            }

            // With no remote users, no remote callbacks fire at all.
            if (rxUserSize > 0) {
                mStatsObserver.onRemoteAudioStats(audioRecvStats);
                mStatsObserver.onRemoteVideoStats(videoRecvStats);
            }

            // 3 网络质量 获取 主流状态
            final NERtcNetworkQualityInfo[] networkQuality = new NERtcNetworkQualityInfo[mUserSparseArray.size() + 1];
            final NERtcNetworkQualityInfo me = new NERtcNetworkQualityInfo();
            me.userId = mUserSelf.userId;
            me.upStatus = mUserSelf.upStatus;
            me.downStatus = mUserSelf.downStatus;
            networkQuality[0] = me;
            final int size = mUserSparseArray.size();
            for (int i = 0; i < size; i++) {
                final RtcUserInfo value = mUserSparseArray.valueAt(i);
                NERtcNetworkQualityInfo info = new NERtcNetworkQualityInfo();
                info.userId = value.userId;
                info.upStatus = value.upStatus;
                info.downStatus = value.downStatus;
                networkQuality[i + 1] = info;
            }
            mStatsObserver.onNetworkQuality(networkQuality);
        } catch (Exception e) {
            Trace.w(TAG, "statsToObserver failed: " + e.getMessage());
        }
    }


    /**
     * 停止 视频和音频
     */
    private void stopAllMedia() {
        // Uses the internal stop calls, which leave the started flags set. The stored state
        // therefore still shows the media as started after this returns.
        boolean isVideoStarted = getVideoInfo(this.mUserSelf, "video-default").isVideoStarted;
        if (isVideoStarted) { // 调用 engine 停止视频
            stopLocalVideoInternal("stopAllMedia");
        }
        boolean isScreenStarted = getVideoInfo(this.mUserSelf, "screen-share-default").isVideoStarted;
        if (isScreenStarted) { // 调用 engine 停止屏幕共享
            stopLocalScreenInternal("stopAllMedia");
        }
        // 停音频
        for (int i = 0; i < mUserSelf.audioMap.size(); i++) {
            final RtcUserInfo.AudioInfo audio = mUserSelf.audioMap.valueAt(i);
            if (audio == null) {
                continue;
            }
            // Only streams marked as started are stopped; null entries in the map are skipped.
            if (audio.isAudioStarted) { // 音频
                stopLocalAudioInternal(audio.audioType, "stopAllMedia");
            }
        }
    }


    private int stopLocalAudio(int streamType) {
        Trace.i(TAG, "stopLocalAudio , type:" + streamType);
        if (mRtcEngine == null) {
            Trace.e(TAG, "stopLocalAudio failed rtcEngine is null");
            return 30005;
        }
        final RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, streamType);
        if (audioInfo.isAudioStarted) {
            int ret = 0;
            // The flag is cleared before the engine call, so local state reads stopped even if the
            // engine reports failure.
            audioInfo.isAudioStarted = false; // 先做标记
            ret = stopLocalAudioInternal(streamType, "stopLocalAudio");
            return engineCodeToRtcCode(ret);
        }
        return 0;
    }


    private int stopLocalScreen() { // 直接调 engine
        // Screen-cast mode on the encoder is turned off before any check, even when the engine is
        // null or no screen share is running.
        HardwareVideoEncoder.setScreenCast(false);
        if (mRtcEngine != null) {
            final RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
            if (videoInfo.isVideoStarted) {
                videoInfo.isVideoStarted = false; // 停止视频
                // Stopping also clears the mute flag, so the next start begins unmuted.
                videoInfo.isVideoMuted = false; // 停止视频后 取消 数据屏蔽
                // Returns the engine code unconverted, unlike the camera and audio stop paths. A
                // share that was never started returns 30005 rather than 0.
                return stopLocalScreenInternal("stopLocalScreen");
            }
        }
        return 30005;
    }


    private int stopLocalScreenInternal(final String reason) {
        if (mRtcEngine == null) {
            // The internal stop helpers return -1 for a missing engine, while the public-facing
            // ones return 30005.
            return -1;
        }
        final int ret = mRtcEngine.stopScreenCast(getChannelId());
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, false, "screen ret: " + ret + " , reason: " + reason, mPluginManager);
        return ret;
    }


    private int stopLocalVideo() {
        Trace.i(TAG, "stopLocalVideo");
        if (mRtcEngine == null) {
            Trace.e(TAG, "stopLocalVideo failed rtcEngine is null");
            return 30005;
        }
        final RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (videoInfo.isVideoStarted) {
            videoInfo.isVideoStarted = false; // 停止视频
            int ret = stopLocalVideoInternal("stopLocalVideo");
            return engineCodeToRtcCode(ret);
        }
        return 0;
    }


    private int stopLocalVideoInternal(final String reason) {
        if (mRtcEngine == null) {
            return -1;
        }

        // The external capturer is released before the engine stops video.
        if (mRtcChannelManager.isExternalVideoEnabled()){
            mRtcChannelManager.releaseExternalCapturerIfNeeded();
        }
        final int ret = mRtcEngine.stopVideo(getChannelId());
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, false, "ret: " + ret + " , reason: " + reason, mPluginManager);
        return ret;
    }


    /**
     * Stops camera and screen in the engine but keeps the started flags, so state still records
     * them as running.
     */
    private void stopVideoForReconnect() {
        // 停视频
        final RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (videoInfo.isVideoStarted) {
            stopLocalVideoInternal("stopVideoForReconnect");
        }
        // 停屏幕
        final RtcUserInfo.VideoInfo screenInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (screenInfo.isVideoStarted) {
            stopLocalScreenInternal("stopVideoForReconnect");
        }
    }


    private int subscribeAudioInner(long userId, RtcUserInfo.AudioInfo audioInfo, boolean subscribe) {
        if (mRtcEngine == null || audioInfo == null) {
            return 30005;
        }
        // A stream that has not started is not subscribed here. The call returns 0 and leaves the
        // subscribed flag unchanged.
        if (!audioInfo.isAudioStarted) {
            return 0;
        }
        // While adaptive subscription is on for this stream, the engine manages subscription and
        // this call does nothing.
        if (audioInfo.aslEnable) { // 开启音频自适应订阅
            return 0;
        }
        // A non-null per-channel override takes precedence over the config value. mConfigParam is
        // read only when the override is null, so it must be set by then. An earlier subscription,
        // or an explicit request, also forces a subscribe.
        final boolean autoSubscribe = (mAutoSubscribeAllAudio != null) ?
            (mAutoSubscribeAllAudio || subscribe || audioInfo.isAudioSubscribed)
            :
            (mConfigParam.isAutoSubscribeAudio || subscribe || audioInfo.isAudioSubscribed);

        int ret = 0;
        if (autoSubscribe) {
            // 调用NERtcEngine
            ret = mRtcEngine.subscribeAudio(userId, getChannelId(), audioInfo.audioType);
            // The flag is set even if the engine call failed.
            audioInfo.isAudioSubscribed = true; // 标记为已订阅
        }
        return engineCodeToRtcCode(ret);
    }


    private int subscribeRemoteAudioStreamInternal(long userId, int type, boolean subscribe) {
        if (!isValidStatus()) {
            Trace.e(TAG, "subscribeRemoteAudioStreamInternal invalid status :" + mStatus);
            return 30005;
        }
        // The uid is normalised first, and lookups into the user cache use the normalised value.
        final long targetUserId = NERtcImpl.checkUid(userId);
        final RtcUserInfo info = mUserSparseArray.get(targetUserId);
        if (info == null) {
            Trace.e(TAG, "subscribeRemoteAudioStreamInternal, but user not found, uid: " + targetUserId + " subscribe: " + subscribe + ", type: " + type);
            // Users not in the cache get 30105, and no state is recorded for them.
            return 30105;
        }

        final RtcUserInfo.AudioInfo audioInfo = getAudioInfo(info, type);

        int ret = 0;
        //  开启音频自适应 更新黑名单
        if (mASLEnable) {
            audioInfo.inAslBlackList = !subscribe;
            return mRtcEngine.updateAslBlackLst(getChannelId(), targetUserId, type, subscribe);
        } else {
            // Manual subscription is refused only when the config enables auto-subscribe. A
            // per-channel override does not cause this rejection.
            if (mConfigParam.isAutoSubscribeAudio) {
                Trace.e(TAG, "subscribeRemoteAudioStreamInternal but auto sub ");
                return 30004; // 不支持
            }
            // Repeating the current choice does nothing. If the stream has not started, the
            // desired state is stored without an engine call.
            if (audioInfo.isAudioSubscribed != subscribe) {
                if (audioInfo.isAudioStarted) {
                    FunctionEvent.commit(FunctionEvent.FUNCTION_AUDIO_SUB, subscribe, "ret :" + ret, targetUserId, mPluginManager);
                    if (subscribe) {
                        ret = subscribeAudioInner(targetUserId, audioInfo, true);
                    } else {
                        ret = unsubscribeAudioInner(targetUserId, audioInfo, true);
                    }
                }
                // Stores the requested state whether or not the engine was called. A later
                // subscribeAudioInner for a started stream then subscribes because this flag is
                // true.
                audioInfo.isAudioSubscribed = subscribe;
            }
        }
        return engineCodeToRtcCode(ret);
    }



    /**
     * Returns 30005 with no engine and 30105 with no user. Returns 0, doing nothing, when the
     * video is not started, the user unsubscribed manually, or the stream is unsubscribed and
     * auto-subscribe is off. ignoreSubscribeFlag overrides the last two checks.
     */
    private int subscribeVideoInner(RtcUserInfo userInfo, String goalId, int streamType, boolean ignoreSubscribeFlag) {
        ILavaRtcEngine engine = mRtcEngine;
        if (null == engine) {
            Trace.e(TAG, "subscribeVideoInner error, but engine is null");
            return 30005;
        }
        if (null == userInfo) {
            Trace.e(TAG, "subscribeVideoInner error,user info is null");
            return 30105;
        }

        // Any goalId other than the screen-share id falls back to the main video source.
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, "screen-share-default".equals(goalId) ? "screen-share-default" : "video-default");

        if (!videoInfo.isVideoStarted) {
            Trace.w(TAG, "subscribeVideoInner warring, but user video is not started");
            return 0;
        }
        if (videoInfo.isVideoManualUnSub && !ignoreSubscribeFlag) {
            Trace.w(TAG, "subscribeVideoInner warring, but user manual un sub");
            return 0;
        }
        // 未订阅、未开启自动订阅且非强制订阅时不处理
        if (!videoInfo.isVideoSubscribed && !mConfigParam.mAutoSubscribeVideo && !ignoreSubscribeFlag) {
            return 0;
        }

        final long uid = userInfo.userId;
        // An existing subscription is dropped first, so a call with a different streamType
        // resubscribes at the new profile.
        if (videoInfo.isVideoSubscribed) {
            engine.unsubscribeVideo(uid, videoInfo.sourceId, getChannelId());
        }
        // The flag and profile are stored before the engine call, whatever it returns, so
        // tryReSubscribeVideo reuses them.
        videoInfo.isVideoSubscribed = true;
        videoInfo.subProfile = streamType;
        int res = engine.subscribeVideo(uid, streamType, videoInfo.sourceId, getChannelId());
        Trace.i(TAG, "subscribeVideoInner : " + uid + " sdk subscribeVideo profile: " + streamType + " sourceID: " + goalId + ", ret: " + res);

        IVideoRender render = videoInfo.videoRender;
        if (render != null) {
            initRender(uid, render, videoInfo.videoType);
            engine.setRemoteVideoRender(render, uid, videoInfo.sourceId, getChannelId());
        } else {
            Trace.w(TAG, "subscribeVideoInner， but not render is null , uid :  " + uid);
        }

        return engineCodeToRtcCode(res);
    }


    /**
     * Switches this channel on the room thread. mStatus is 6 while switching, and the previous
     * status is kept so it can be restored on failure.
     */
    private void switchChannelImpl(String token, String channelName, long cid) {
        mCallJoinTimeMs = System.currentTimeMillis();
        int statusBeforeSwitch = mStatus;
        // 切换频道中
        mStatus = STATUS_SWITCHING;
        mRtcLoginParam.setMediaPriority(100);
        mRtcLoginParam.setPreemptiveMode(false);
        mRtcLoginParam.setEnableCrypto(false);

        postOnRoomThread(switchChannelTask = new CancelableTask("switchChannel") {
            @Override
            public void action() {
                String error = null;
                int code;
                HttpStack.HttpStackResponse response = getChannelInfo(token, channelName, cid, false);
                // Measures only the channel-info request time, from the switch call until the
                // response.
                mSignalTimeElapsed = System.currentTimeMillis() - mCallJoinTimeMs;
                Trace.i(TAG, "switchChannelImpl response: " + response);
                RtcServerConfigParser parser = null;
                if (null == response) {
                    Trace.e(TAG, "switchChannelImpl request error response is null ");
                    // A null response counts as a timeout (408). Any non-200 HTTP status is
                    // reported as 500.
                    code = 408;
                } else if (response.code != 200) {
                    Trace.e(TAG, "switchChannelImpl request error http failed -> " + response.code);
                    code = 500;
                } else {
                    // do parse info
                    parser = parserChannelInfo(response);
                    code = parseConfigCode(parser);
                }
                if (null != parser) {
                    error = parser.getError();
                }

                // Checked after the blocking request, so a cancelled switch changes no state and
                // reports nothing.
                if (isCanceled()) {
                    Trace.w(TAG, "try switch channel , task cancel ");
                    return;
                }

                long lavaSwitchChannelId = 0;
                if (null == parser || code != 0) {
                    //失败重置状态
                    // engine 置空的时候
                    if (null == mRtcEngine) {
                        mStatus = statusBeforeSwitch;
                        Trace.e(TAG, "switchChannelImpl engine is null");
                        return;
                    }
                    // Status 1 or 4 while the request was running means the switch no longer
                    // applies. Nothing is sent to the engine or reported.
                    if (mStatus == STATUS_LEAVEING || mStatus == STATUS_NONE) {
                        Trace.w(TAG, "try switch channel , but stats is :" + mStatus);
                        return;
                    }

                    // On a failed lookup the engine is still told to switch, with channel id 0.
                    int errTmp = mRtcEngine.switchChannel(0, channelName, mRtcLoginParam.getSessionId(), false, getChannelId());
                    if (errTmp != 0) {
                        // The old status is restored only if nothing else changed it during the
                        // switch.
                        if (mStatus == STATUS_SWITCHING) {
                            mStatus = statusBeforeSwitch;
                        }
                        Trace.e(TAG, "switchChannelImpl err -> " + errTmp);
                        onError(errTmp, true);
                    }
                } else {
                    processGetChannelInfoSuccess(channelName, cid, parser, true, this, false);
                    lavaSwitchChannelId = parser.getConfig().channel;
                }
                // A failed switch is reported with channel id 0.
                mPluginManager.reportEvent(new SwitchChannelEvent(lavaSwitchChannelId, code, channelName, error));
            }
        });
    }



    private void notifyFirstAudioDataReceived(long uid) {
        // The main callback takes precedence. The channel callback is used only when there is no
        // main callback.
        NERtcCallbackEx callBack = getMainCallbackEx();
        if (null != callBack) {
            callBack.onFirstAudioDataReceived(uid);
        } else {
            if (null != mChannelCallback) {
                mChannelCallback.onFirstAudioDataReceived(uid);
            }
        }
    }



    private void notifyUserAudioUnmuted(long uid, int audioType) {
        // Events for users not in the cache are dropped.
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (null == userInfo) {
            return;
        }
        getAudioInfo(userInfo, audioType).isAudioMuted = false;

        // 1 表示辅流音频
        boolean isAudioAux = (audioType == 1);

        NERtcCallbackEx callBack = getMainCallbackEx();
        if (null != callBack) {
            if (isAudioAux) {
                callBack.onUserSubStreamAudioMute(uid, false);
            } else {
                callBack.onUserAudioMute(uid, false);
            }

        } else {
            if (null != mChannelCallback) {
                if (isAudioAux) {
                    mChannelCallback.onUserSubStreamAudioMute(uid, false);
                } else {
                    mChannelCallback.onUserAudioMute(uid, false);
                }
            }
        }
    }



    /**
     * Returns 30004 when ASL is off. With an invalid status the flag is only stored in
     * mRtcLoginParam and 0 is returned.
     */
    private int tryEnableAslStream(boolean enable) {
        if (!mASLEnable) {
            Trace.w(TAG, "tryEnableAslStream , but asl not enable ");
            return 30004;
        }
        mRtcLoginParam.setAslStreamEnable(enable);
        int res = 0;
        if (!isValidStatus()) {
            Trace.w(TAG, "tryEnableAslStream , but status is   " + mStatus + " enable: " + enable);
        } else {
            res = mRtcEngine.enableAslStream(enable, getChannelId());
        }
        return res;
    }



    /**
     * Applies a stored mute of the local main video to the engine.
     */
    private void tryMuteVideoInternal() {
        ILavaRtcEngine iLavaRtcEngine = mRtcEngine;
        if (iLavaRtcEngine == null) {
            return;
        }
        RtcUserInfo.VideoInfo selfVideo = getVideoInfo(mUserSelf, "video-default");
        if (selfVideo.isVideoMuted) {
            int ret = iLavaRtcEngine.muteVideo(getChannelId());
            Trace.i(TAG, "muteVideo , ret : " + ret);
        }
    }


    /**
     * Subscribes main and screen-share video again with their stored profile and render, only
     * where the stored flag says subscribed.
     */
    private void tryReSubscribeVideo(long uid) {
        RtcUserInfo info = mUserSparseArray.get(uid);
        //订阅远端视频流
        ILavaRtcEngine engine = mRtcEngine;
        if (null != info && null != engine) {
            {
                // 主流逻辑
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(info, "video-default");
                if (videoInfo.isVideoSubscribed) {
                    engine.unsubscribeVideo(uid, videoInfo.sourceId, getChannelId());
                    engine.subscribeVideo(uid, videoInfo.subProfile, videoInfo.sourceId, getChannelId());
                    IVideoRender render = videoInfo.videoRender;
                    if (render != null) {
                        initRender(uid, render, videoInfo.videoType);
                        engine.setRemoteVideoRender(render, uid, videoInfo.sourceId, getChannelId());
                    }
                }
            }
            {
                // 屏幕分享逻辑
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(info, "screen-share-default");
                if (videoInfo.isVideoSubscribed) {
                    engine.unsubscribeVideo(uid, videoInfo.sourceId, getChannelId());
                    engine.subscribeVideo(uid, videoInfo.subProfile, videoInfo.sourceId, getChannelId());
                    IVideoRender render = videoInfo.videoRender;
                    if (render != null) {
                        initRender(uid, render, videoInfo.videoType);
                        engine.setRemoteVideoRender(render, uid, videoInfo.sourceId, getChannelId());
                    }
                }
            }
        }
    }


    /**
     * Returns 30005 when the engine or audioInfo is null. The flag is cleared only with updateFlag
     * and a 0 result, which includes the case where nothing was subscribed.
     */
    private int unsubscribeAudioInner(long uid, RtcUserInfo.AudioInfo audioInfo, boolean updateFlag) {
        final ILavaRtcEngine engine = mRtcEngine;
        if (null == engine || audioInfo == null) return 30005;

        int res = 0;
        if (audioInfo.isAudioSubscribed) {
            res = engine.unsubscribeAudio(uid, getChannelId(), audioInfo.audioType);
        }

        if (updateFlag) {
            if (res == 0) {
                audioInfo.isAudioSubscribed = false;
            }
        }

        return engineCodeToRtcCode(res);
    }


    private int unsubscribeVideoInner(RtcUserInfo userInfo, String goalId, boolean ignoreSubscribeFlag) {
        ILavaRtcEngine engine = mRtcEngine;
        if (null == engine) {
            return 30005;
        }
        if (null == userInfo) {
            return 30105;
        }

        String sourceId = "screen-share-default".equals(goalId) ? "screen-share-default" : "video-default";
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(userInfo, sourceId);

        int res = 0;
        if (videoInfo.isVideoSubscribed) {
            res = engine.unsubscribeVideo(userInfo.userId, goalId, getChannelId());
        }
        // 退订后清空画面
        if (videoInfo.videoRender instanceof NERtcVideoView) {
            ((NERtcVideoView) videoInfo.videoRender).mVideoView.clearImage();
        }
        // Only a forced unsubscribe clears the subscribed flag.
        if (ignoreSubscribeFlag) {
            videoInfo.isVideoSubscribed = false;
        }
        return engineCodeToRtcCode(res);
    }


    private void updateAudioRecordFlag() {
        ILavaRtcEngine engine = mRtcEngine;
        if (null == engine) {
            return;
        }

        // 只在负责主音频的频道更新
        RtcChannelImpl mainChannel = mRtcChannelManager.getAudioChannel(0);
        if (null != mainChannel && mainChannel != this) {
            return;
        }

        engine.updateNeedAudioRecordFlag((mRtcLoginParam.getUserRole() == 0 && mConfigParam.isAutoStartMainAudio));
    }


    private void updatePingAddressList() {
        // Records the server just tried as failed, at most once per URL.
        if (!mInitialPingList.isEmpty()) {
            for (RTCUrlParam param : mInitialPingList) {
                if (TextUtils.equals(param.getUrl(), mMediaServer)) {
                    if (!mJoinFailedPingList.contains(param)) {
                        mJoinFailedPingList.add(param);
                    }
                    break;
                }
            }
        }

        if (!mSuccPingList.isEmpty()) {
            for (RTCUrlParam param : mSuccPingList) {
                if (TextUtils.equals(param.getUrl(), mMediaServer)) {
                    // mMediaServer normally came from mSuccPingList.get(0), so the head is dropped
                    // and the next call moves on to the following entry. The break right after
                    // remove ends the for-each before the iterator advances again.
                    mSuccPingList.remove(0);
                    break;
                }
            }
        }
    }


    /**
     * Picks the media server and pushes it to the engine. Returns false when rtcConfig is null,
     * both server lists are empty, tryAll is set and the candidates are used up, or the engine
     * rejects the update. mRtcEngine must be non-null here.
     */
    private boolean updateServerParam(boolean tryAll) {
        if (null == rtcConfig) {
            Trace.e(TAG, "update server param err , rtcConfig is null ");
            return false;
        }
        boolean turnEmpty = (rtcConfig.turn == null || rtcConfig.turn.isEmpty()) || rtcConfig.turn.get(0).isEmpty();
        boolean cloudEmpty = rtcConfig.signalQuickList == null || rtcConfig.signalQuickList.isEmpty();
        if (turnEmpty && cloudEmpty) {
            Trace.e(TAG, "update server param err , server list is empty");
            return false;
        }
        boolean result = false;
        RTCServerParam param = new RTCServerParam();

        /**
         * 优选IP下发.
         */
        if (mSuccPingList.isEmpty()) {
            // Once every initial address has failed, the rotation restarts at index 0. With tryAll
            // the caller gets false instead of a repeat round.
            if (mInitialPingList.size() > 0 && mJoinFailedPingList.size() == mInitialPingList.size()) {
                // 所有的IP都使用过一轮了，从头再来一轮.
                tryServerIndex = 0;
                if (tryAll) {
                    Trace.e(TAG, "all url used up");
                    return false;
                }
                Trace.e(TAG, "all succ server url used up");
            }
            if (!mInitialPingList.isEmpty()) {
                // The index wraps by modulo, e.g. tryServerIndex 5 with 3 initial addresses picks
                // entry 2. tryServerIndex is incremented after each pick, so the next call moves
                // on.
                mMediaServer = mInitialPingList.get(tryServerIndex % mInitialPingList.size()).getUrl();
                serverType = mInitialPingList.get(tryServerIndex % mInitialPingList.size()).getType();
                tryServerIndex ++;
                // Each time the current URL matches a failed entry, the pick advances one slot.
                // The loop stops at the first failed entry that does not match.
                for (RTCUrlParam failedParam : mJoinFailedPingList) {
                    if (TextUtils.equals(failedParam.getUrl(), mMediaServer)) {
                        mMediaServer = mInitialPingList.get(tryServerIndex % mInitialPingList.size()).getUrl();
                        serverType = mInitialPingList.get(tryServerIndex % mInitialPingList.size()).getType();
                        tryServerIndex ++;
                    } else {
                        break;
                    }
                }
            }
        } else {
            //Succ
            mMediaServer = mSuccPingList.get(0).getUrl();
            serverType = mSuccPingList.get(0).getType();
        }
        if (serverType == 0) {
            List<String> ipv6Addrs;
            boolean useIpv6 = false;
            if (mServerAddress != null && mServerAddress.useIPv6
                    && rtcConfig.turnIpv6 != null && !rtcConfig.turnIpv6.isEmpty()) {
                useIpv6 = true;
            }
            if (useIpv6) {
                ipv6Addrs = rtcConfig.turnIpv6;
                // The same tryServerIndex counts the IPv6 rotation. With tryAll, an index at or
                // past the IPv6 list size means every address has been tried.
                if (tryAll && tryServerIndex >= ipv6Addrs.size()) {
                    Trace.w(TAG, "update server param warning ,all ipv6 use up, size : " + ipv6Addrs.size() + ", ipv6 : " + useIpv6);
                    return false;
                }
                mMediaServer = ipv6Addrs.get(tryServerIndex % ipv6Addrs.size());
                tryServerIndex++;
                serverType = 0;
            }

            //cloud proxy enabled
            if (mConfigParam.proxyType == 1 && mCloudProxyParser != null) {
                if (mCloudProxyParser.wsList != null) {
                    param.setWsProxyURI(mCloudProxyParser.wsList.get(0));
                }
            }
            //本地参数优先更新
            if (mServerAddress != null && !TextUtils.isEmpty(mServerAddress.webSocketProxyServer)) {
                if (rtcConfig.wsList != null) {
                    // A locally configured WebSocket proxy wins over the cloud proxy. The real
                    // address goes in the ?ip= query, and the cloud proxy URI set above is
                    // cleared.
                    mMediaServer = mServerAddress.webSocketProxyServer + "/?ip=" + rtcConfig.wsList.get(0);
                    param.setWsProxyURI(null);
                }
            }
        } else {
            if (serverType != 1) {
                Trace.w(TAG, "update server type error : " + serverType);
                return false;
            }
            //cloud proxy enabled
            if (mConfigParam.proxyType == 1 && mCloudProxyParser != null) {
                if (mCloudProxyParser.quickList != null) {
                    try {
                        mMediaServer = mCloudProxyParser.quickList.get(0);
                        if (rtcConfig.wsList != null) {
                            param.setBackendURI(rtcConfig.wsList.get(0));
                        }
                    } catch (Exception e) {
                        Trace.i(TAG, "cloud proxy get BackendURI failed: " + e.getMessage());
                    }
                }
            }
            //本地参数优先更新
            if (mServerAddress != null && !TextUtils.isEmpty(mServerAddress.quicProxyServer)) {
                // A local QUIC proxy overrides a cloud proxy address chosen above. The first ws
                // address stays the backend.
                mMediaServer = mServerAddress.quicProxyServer;
                if (rtcConfig.wsList != null) {
                    param.setBackendURI(rtcConfig.wsList.get(0));
                }
            }
        }
        //use forceQuicServer
        if (mConfigParam.forceQuicServer != null) {
            mMediaServer = mConfigParam.forceQuicServer;
            serverType = 1;
        }
        param.setServerURI(mMediaServer);
        param.setToken(rtcConfig.token);
        if (rtcConfig.stun != null && !rtcConfig.stun.isEmpty() && mRtcLoginParam.isP2pMode()) {
            // A STUN server is only passed in P2P mode, and never while any server-side recording
            // is on.
            if (!mConfigParam.isServerRecordVideo && !mConfigParam.isServerRecordAudio && !mConfigParam.isServerRecordSpeaker) {
                param.setStunServerURI(rtcConfig.stun.get(0));
            }
        }
        param.setStunServerUsername(null);
        param.setStunServerPassword(null);
        param.setServerType(serverType);
        param.setForceUpdateServerURI(true);
        Trace.i(TAG, "update server addr: " + mMediaServer + " type: " + serverType);
        int ret = mRtcEngine.updateServerURL(param, getChannelId());
        if (ret == 0) {
            result = true;
        }
        return result;
    }


    private void userAudioStart(long uid, int audioType, boolean aslEnable, String extra) {
        RtcUserInfo info = mUserSparseArray.get(uid);
        if (null == info) {
            Trace.e(TAG, extra + "user audio start error,user not joined");
            return;
        }
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(info, audioType);
        audioInfo.isAudioStarted = true;
        audioInfo.aslEnable = aslEnable;

        // asl 开启或已订阅过时不进行订阅
        boolean noNeedSub = aslEnable || info.hasFlag("User_Audio_Start_Subscribed_Flag_" + audioType);

        // Only the main audio (type 0) gets high priority.
        if (audioType == 0 && (info.remoteHighPriorityUserId == uid ||
                mUserSelf.remoteHighPriorityUserId == uid)) {
            mRtcEngine.setRemoteHighPriorityAudioStream(uid, getChannelId(), true);
        }

        // do/while(false) lets break skip the subscription without nesting.
        do {
            if (noNeedSub) {
                break;
            }

            int res = subscribeAudioInner(uid, audioInfo, false);
            if (res == 0) {
                info.markFlag("User_Audio_Start_Subscribed_Flag_" + audioType, true);
                FunctionEvent.commit(audioType == 0 ? FunctionEvent.FUNCTION_AUDIO_SUB : FunctionEvent.FUNCTION_SUB_SUB_AUDIO, true, "ret :" + res, uid, mPluginManager);
            }
            Trace.i(TAG, extra + ": " + uid + " sdk subscribeAudio , ret :" + res);
        } while (false);
    }


    private void userLeave(long uid, int reason) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (userInfo == null) {
            return;
        }
        for (int i = 0; i < userInfo.audioMap.size(); i++) {
            RtcUserInfo.AudioInfo info = userInfo.audioMap.valueAt(i);
            if (info != null && info.inAslBlackList) {
                if (mRtcEngine != null) {
                    mRtcEngine.updateAslBlackLst(getChannelId(), uid, info.audioType, true);
                }
            }
        }
        // The user is cleared while still in the map and removed only afterwards. Every audio
        // entry flagged inAslBlackList is passed to the engine first, but only if the engine
        // exists.
        clearUser(mUserSparseArray.get(uid) , false);
        mUserSparseArray.remove(uid);
        // Reason 3 maps to 30206 and reason 4 to 30205. Every other reason is reported with 0.
        int resultCode = 0;
        if (reason == 3) {
            resultCode = 30206;
        }
        if (reason == 4) {
            resultCode = 30205;
        }
        // The main channel always reports through mMainCallback. Other channels report only when a
        // channel callback is set.
        if (isMainChannel()) {
            mMainCallback.onUserLeave(uid, resultCode);
        } else {
            if (mChannelCallback != null) {
                mChannelCallback.onUserLeave(uid, resultCode);
            }
        }
    }


    private void userVideoStart(long uid, String sourceID, int streamMaxProfile, String tag) {
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (userInfo == null) {
            Trace.e(TAG, tag + " user video start error,user not joined");
            return;
        }
        // Only the exact id "screen-share-default" counts as screen. Any other source id is stored
        // under the "video-default" entry, though sourceId keeps the id as given.
        boolean isScreen = "screen-share-default".equals(sourceID);
        RtcUserInfo.VideoInfo info = getVideoInfo(userInfo, isScreen ? "screen-share-default" : "video-default");
        info.isVideoStarted = true;
        info.pubProfile = streamMaxProfile;
        info.sourceId = sourceID;
        // A screen stream is subscribed at the publisher's max profile. A camera stream keeps
        // whatever subProfile it already had.
        if (isScreen) {
            info.subProfile = streamMaxProfile;
        }
        // This flag is kept per source id and set only when the subscribe returns 0. A repeated
        // start for the same source skips the subscribe, and a failed subscribe is tried again on
        // the next start.
        if (userInfo.hasFlag("User_Video_Start_Subscribed_Flag_" + sourceID)) {
            Trace.w(TAG, tag + " user video start, but had subscribed , uid " + uid + ", id: " + sourceID);
            return;
        }
        int ret = subscribeVideoInner(userInfo, sourceID, info.subProfile, false);
        if (ret == 0) {
            userInfo.markFlag("User_Video_Start_Subscribed_Flag_" + sourceID, true);
            FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO_SUB, true, "ret : " + ret, uid, mPluginManager);
        }
    }


    private void notifyFirstAudioFrameDecoded(long uid) {
        // The main extended callback takes priority. The channel callback is used only when
        // getMainCallbackEx returns null.
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onFirstAudioFrameDecoded(uid);
        } else if (mChannelCallback != null) {
            mChannelCallback.onFirstAudioFrameDecoded(uid);
        }
    }


    private void handleUserJoin(long uid) {
        mUserLeaveOnP2P = false;
        RtcUserInfo userInfo = mUserSparseArray.get(uid);
        if (userInfo == null) {
            userInfo = new RtcUserInfo();
            userInfo.userId = uid;
            mUserSparseArray.put(uid, userInfo);
        }
        // The join callback fires once per user record. Since userLeave removes the record, a user
        // who really left and joins again is reported again.
        if (!userInfo.hasFlag("User_Join_Callback_Flag")) {
            userInfo.markFlag("User_Join_Callback_Flag", true);
            if (isMainChannel()) {
                mMainCallback.onUserJoined(uid);
            } else {
                if (mChannelCallback != null) {
                    mChannelCallback.onUserJoined(uid);
                }
            }
        } else {
            Trace.i(TAG, "onUserJoin userID: " + uid + " has already in cache so do not callback");
        }
    }


    private void notifyFirstVideoDataReceived(long uid) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onFirstVideoDataReceived(uid);
        } else if (mChannelCallback != null) {
            mChannelCallback.onFirstVideoDataReceived(uid);
        }
    }


    private void handleUserLeave(int reason, long uid) {
        mUserLeaveOnP2P = mRtcLoginParam.isP2pMode();
        // Reasons 1 and 2 keep the user record and fire no callback. mUserLeaveOnP2P is still set
        // to the p2p mode, whatever the reason.
        if (reason == 1 || reason == 2) {
            Trace.i(TAG, "onUserLeave userID: " + uid + " reason: " + reason + " so ignore");
        } else {
            Trace.i(TAG, "onUserLeave userID: " + uid + " clearUser and release render");
            userLeave(uid, reason);
        }
    }


    private void notifyFirstVideoFrameDecoded(long uid, int width, int height) {
        NERtcCallbackEx cb = getMainCallbackEx();
        if (cb != null) {
            cb.onFirstVideoFrameDecoded(uid, width, height);
        } else if (mChannelCallback != null) {
            mChannelCallback.onFirstVideoFrameDecoded(uid, width, height);
        }
    }


    private void updateNetworkStatus(RTCNetworkStatus[] statuses) {
        // The local user is matched first. Statuses for uids not in the map are dropped. A null
        // array throws.
        for (RTCNetworkStatus status : statuses) {
            if (status.getUserId() == mUserSelf.userId) {
                mUserSelf.upStatus = status.getUpStatus();
                mUserSelf.downStatus = status.getDownStatus();
                continue;
            }
            RtcUserInfo userInfo = mUserSparseArray.get(status.getUserId());
            if (userInfo != null) {
                userInfo.upStatus = status.getUpStatus();
                userInfo.downStatus = status.getDownStatus();
            }
        }
    }


    @Override
    public int addLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, AddLiveTaskCallback callback) {
        Trace.i(TAG, "addLiveStreamTask taskInfo: " + taskInfo + " callback: " + callback);
        int preResult = 0;
        // The checks run in order and the first failure sets preResult. The helper is called in
        // every case with that value.
        if (!isValidStatus()) {
            Trace.e(TAG, "addLiveStreamTask  ERR_INVALID_OPERATION");
            preResult = 30005;
        } else {
            if (mRtcLoginParam.isP2pMode()) {
                Trace.e(TAG, "addLiveStreamTask  p2p mode");
                preResult = 30005;
            } else {
                if (isAudience()) {
                    Trace.e(TAG, "addLiveStreamTask  role error , , current is audience");
                    preResult = 403;
                }
            }
        }

        return LiveTaskHelper.addLiveStreamTask(getRoomServerUrl(), preResult, getRoomServerToken(),
                mRtcLoginParam.getRoomID(), taskInfo, callback, mPluginManager);
    }


    @Override
    public int adjustLoopBackRecordingSignalVolume(int volume) {
        // The range is 0 to 100 inclusive. Both a bad volume and a missing engine return 414.
        if (volume < 0 || volume > 100) {
            return 414;
        }
        if (mRtcEngine == null) {
            Trace.e(TAG, "adjustLoopBackRecordingSignalVolume failed rtcEngine is null");
            return 414;
        }
        return mRtcEngine.adjustLoopBackAudio(volume, getChannelId());
    }


    @Override
    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        int ret;
        // Status is checked before the parameters, and uid 0 is accepted. The call is reported
        // whether it succeeds or fails.
        if (!isValidStatus()) {
            ret = 30005;
        } else if (volume < 0 || volume > 100 || uid < 0) {
            ret = 30003;
        } else {
            ret = engineCodeToRtcCode(mRtcEngine.adjustUserPlaybackSignalVolume(uid, volume, getChannelId()));
        }
        if (ret == 0) {
            Trace.i(TAG, "adjustUserPlaybackSignalVolume cid: " + getChannelId() + ", uid: " + uid + " , volume: " + volume);
        } else {
            Trace.e(TAG, "adjustUserPlaybackSignalVolume error , status " + mStatus + "cid: " + getChannelId() + ", uid: " + uid + " , volume: " + volume + ", ret : " + ret);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("volume", volume);
        mPluginManager.reportApiEvent("adjustUserPlaybackSignalVolume", ret, map);
        return ret;
    }


    @Override
    public int enableDualStreamMode(boolean enable) {
        Trace.i(TAG, "enableDualStreamMode: " + enable);
        // Always reports and returns 0. The engine's result is not consulted.
        mConfigParam.isDualStream = enable;
        mRtcEngine.setVideoConfig(getVideoEncodeConfigure(), getChannelId());
        HashMap<String, Object> map = new HashMap<>();
        map.put("enable", enable);
        mPluginManager.reportApiEvent("enableDualStreamMode", 0, map);
        return 0;
    }


    @Override
    public int enableLocalAudio(boolean enable) {
        Trace.i(TAG, "enableLocalAudio: " + enable + " , role : " + mRtcLoginParam.getUserRole());
        // The second argument is 0 for the main audio stream and 1 for the sub-stream.
        int ret = enableLocalAudioInternal(enable, 0, "enableLocalAudio");
        HashMap<String, Object> map = new HashMap<>();
        map.put("enable", enable);
        mPluginManager.reportApiEvent("enableLocalAudio", ret, map);
        return ret;
    }


    @Override
    public int enableLocalSubStreamAudio(boolean enable) {
        Trace.i(TAG, "enableLocalSubStreamAudio: " + enable + " , role : " + mRtcLoginParam.getUserRole());
        int ret = enableLocalAudioInternal(enable, 1, "enableLocalSubStreamAudio");
        HashMap<String, Object> map = new HashMap<>();
        map.put("enable", enable);
        mPluginManager.reportApiEvent("enableLocalSubStreamAudio", ret, map);
        return ret;
    }


    @Override
    public int enableLocalVideo(boolean enable) {
        Trace.i(TAG, "enableLocalVideo: " + enable + " , role : " + mRtcLoginParam.getUserRole());
        int ret = 0;
        // Only one channel at a time may own local video. A ban is checked before ownership.
        RtcChannelImpl videoChannel = mRtcChannelManager.getVideoChannel();
        if (mIsVideoBanned) {
            Trace.w(TAG, "enableLocalVideo: video is banned");
            ret = 30403;
        } else if (videoChannel != null && videoChannel != this) {
            Trace.i(TAG, "enableLocalVideo: " + enable + " , role : " + mRtcLoginParam.getUserRole() + " channelName: " + mUserSelf.channelName + " failed, because " + videoChannel.getChannelName() + " has enable audio");
            ret = 30005;
        } else {
            // The preference is stored even when not joined. Video starts or stops only in status
            // 3 with an engine. Ownership is still updated if that start or stop fails, and
            // disabling releases it.
            mConfigParam.isAutoStartVideo = enable;
            if (mStatus == STATUS_JOINED && mRtcEngine != null) {
                ret = enable ? startLocalVideo() : stopLocalVideo();
            }
            mRtcChannelManager.setVideoChannel(enable ? this : null);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("enable", enable);
        mPluginManager.reportApiEvent("enableLocalVideo", ret, map);
        return ret;
    }


    @Override
    public int enableLoopbackRecording(boolean enabled, Intent data, MediaProjection.Callback callback) {
        Trace.i(TAG, "enableLoopbackRecording enable: " + enabled + " intent: " + data + " callback: " + callback);
        int ret;
        if (enabled) {
            ret = startLoopBackAudioInternal(data, callback);
        } else {
            ret = stopLoopBackAudioInternal();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("enable", enabled);
        mPluginManager.reportApiEvent("enableLoopbackRecording", ret, map);
        return ret;
    }


    @Override
    public int enableMediaPub(int mediaType, boolean enable) {
        Trace.i(TAG, "enableMediaPub: " + enable + " , mediaType : " + mediaType);
        int ret;
        // Only mediaType 0 (audio) is handled. Every other type returns 414.
        if (mediaType == 0) {
            ret = publishAudioMediaInternal(enable);
        } else {
            ret = 414;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediaType", mediaType);
        map.put("enable", enable);
        mPluginManager.reportApiEvent("enableMediaPub", ret, map);
        return ret;
    }


    public int enableVirtualBackground(boolean enabled, NERtcVirtualBackgroundSource backgroundSource) {
        Trace.i(TAG, "enableVirtualBackground");
        // A null source is only rejected when enabling. When disabling, the engine gets a null
        // source.
        boolean invalidParams = enabled && backgroundSource == null;
        int ret = 0;
        if (mRtcEngine == null) {
            Trace.e(TAG, "enableVirtualBackground sdk uninitialized!");
            ret = 30005;
        } else if (invalidParams) {
            Trace.e(TAG, "enableVirtualBackground invalid parameters");
            ret = 30003;
        } else {
            Trace.i(TAG, "enableVirtualBackground enabled: " + enabled + " backgroundSource: " + backgroundSource);
            RTCVirtualBackgroundSource source = null;
            if (enabled) {
                source = new RTCVirtualBackgroundSource();
                source.backgroundSourceType = backgroundSource.backgroundSourceType;
                // A null or empty source string is passed to the engine as "".
                source.source = TextUtils.isEmpty(backgroundSource.source) ? "" : backgroundSource.source;
                source.color = backgroundSource.color;
                source.blur_degree = backgroundSource.blur_degree;
            }
            ret = mRtcEngine.enableVirtualBackground(enabled, source);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("enable", enabled);
        // When no source is given, the report records "null" as a string.
        map.put("sourceType", backgroundSource != null ? Integer.valueOf(backgroundSource.backgroundSourceType) : "null");
        mPluginManager.reportApiEvent("enableVirtualBackground", ret, map);
        return ret;
    }


    public long getChannelId() {
        // A positive mUserSelf.channelId wins over rtcConfig.channel. For example, channelId 0
        // with rtcConfig.channel 12345 gives 12345. Without rtcConfig, channelId is returned as
        // is, even 0.
        return rtcConfig == null ? mUserSelf.channelId :
                mUserSelf.channelId <= 0 ? rtcConfig.channel : mUserSelf.channelId;
    }


    @Override
    public String getChannelName() {
        return mUserSelf.channelName;
    }


    @Override
    public RTCStatsReportCommonInfo getCommonInfo() {
        RTCStatsReportCommonInfo info = new RTCStatsReportCommonInfo();
        if (mServerAddress != null && mServerAddress.statisticsServer != null) {
            // A configured statistics server overrides the Config default.
            info.serverUrl = mServerAddress.statisticsServer;
        } else {
            info.serverUrl = Config.getStatisticServer();
        }
        info.deviceId = DeviceUtils.getDeviceId(GlobalRef.applicationContext);
        info.sessionId = mCurrentSessionId;
        info.appKey = GlobalRef.appKey;
        info.sdkVersion = "4.6.13";
        info.platform = "Android";
        return info;
    }


    public RTCAudioProcessingParam getCompatAPMParams() {
        return mCompatAPMParams;
    }


    @Override
    public int getConnectionState() {
        // The call is counted even when the engine is missing.
        mApiCounter.addCount(ApiCounter.INDEX_getConnectionState);
        if (mRtcEngine == null) {
            Trace.i(TAG, "getConnectionState: 30005");
            return 30005;
        }
        Trace.i(TAG, "getConnectionState: " + mCallbackStatus);
        // This returns mCallbackStatus, not mStatus.
        return mCallbackStatus;
    }


    public int getCurrentCamera() {
        Trace.i(TAG, "getCurrentCamera");
        // Returns 1 for the front camera and 0 otherwise.
        return this.mFrontCamera ? 1 : 0;
    }


    public RtcUserInfo.VideoInfo getCurrentVideoInfo() {
        return getVideoInfo(mUserSelf, "video-default");
    }


    @Override
    public RTCRenderFpsInfo[] getRenderFpsInfo() {
        // Returns null when there are no remote users, when nothing is subscribed, or when the
        // loop throws. It never returns a partial list.
        int size = mUserSparseArray.size();
        if (size == 0) {
            return null;
        }
        // The capacity reserves two entries per user.
        ArrayList<RTCRenderFpsInfo> fpsInfos = new ArrayList<>(size * 2);
        try {
            for (int index = 0; index < size; index++) {
                RtcUserInfo userInfo = mUserSparseArray.valueAt(index);
                for (RtcUserInfo.VideoInfo videoInfo : userInfo.videoMap.values()) {
                    if (!videoInfo.isVideoSubscribed) {
                        continue;
                    }
                    RTCRenderFpsInfo fpsInfo = new RTCRenderFpsInfo();
                    fpsInfo.uid = userInfo.userId;
                    fpsInfo.videoType = videoInfo.videoType;
                    fpsInfo.toRenderFps = videoInfo.toRenderFps;
                    fpsInfo.renderFps = videoInfo.renderFps;
                    fpsInfos.add(fpsInfo);
                }
            }
        } catch (Throwable throwable) {
            Trace.w(TAG, "getRenderFpsInfo failed: " + throwable.getMessage());
            return null;
        }
        if (fpsInfos.isEmpty()) {
            return null;
        }
        RTCRenderFpsInfo[] infos = new RTCRenderFpsInfo[fpsInfos.size()];
        fpsInfos.toArray(infos);
        return infos;
    }


    public RtcLogTrace getRtcLogTrace() {
        return rtcConfig != null ? rtcConfig.logTrace : null;
    }


    public void init(String channelName, long uid) {
        // Init is refused only while joined or rejoining. It is allowed while logging in or
        // joining.
        if (isJoined() || isReJoining()) {
            Trace.w(TAG, "init channelName: " + channelName
                    + " uid: " + uid +
                    " failed because channel is joined or reJoining");
            return;
        }
        // TAG is rewritten to include the channel name, which is why it is not final.
        Trace.i(TAG = "RtcChannelImpl_" + channelName, "init channelName: " + channelName + " uid: " + uid);
        mUserSelf.channelName = channelName;
        // The uid is stored only after NERtcImpl.checkUid has processed it.
        mUserSelf.userId = NERtcImpl.checkUid(uid);
    }


    public boolean isAudioMute(int sourceType) {
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, sourceType);
        return audioInfo.isAudioMuted;
    }


    public boolean isAudioPublished(int sourceType) {
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, sourceType);
        return audioInfo.isLocalAudioPublished;
    }


    public boolean isAudioStarted(int sourceType) {
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, sourceType);
        return audioInfo.isAudioStarted;
    }


    public boolean isIdle() {
        return mStatus == STATUS_NONE;
    }


    public boolean isInChannel() {
        // Unlike isValidStatus, this also counts joining and switching.
        return mRtcEngine != null && (mStatus == STATUS_JOINING || mStatus == STATUS_JOINED
                || mStatus == STATUS_REJOING || mStatus == STATUS_SWITCHING);
    }


    public boolean isJoined() {
        return mStatus == STATUS_JOINED;
    }


    public boolean isLastmileProbeTesting() {
        // This looks at the manager's probe channel, not this one. Any non-idle status means a
        // probe is running.
        RtcChannelImpl channel = mRtcChannelManager.getLastmileProbeChannel();
        return channel != null && channel.mStatus != STATUS_NONE;
    }


    public boolean isReJoining() {
        return mStatus == STATUS_REJOING;
    }


    public boolean isValidStatus() {
        return mRtcEngine != null && (mStatus == STATUS_JOINED || mStatus == STATUS_REJOING);
    }


    @Override
    public int joinChannel(String token) {
        // Only the first third of the token is logged, e.g. 10 characters of a 30-character token.
        // A null token is logged as the text "null".
        Trace.i(TAG, "joinChannel token: " + (token == null ? "null" : token.substring(0,token.length()/3)) + " channelName: " + mUserSelf.channelName +
                " uid: " + mUserSelf.userId +" negative: "+GlobalRef.enableNegativeUid);
        int err = 0;

        //check status
        if (!isMainChannel() && (mRtcChannelManager.getMainChannel() == null ||
                !mRtcChannelManager.getMainChannel().isJoined())) {

            Trace.e(TAG, "joinChannel error: statue illegal, main Channel not joined !");
            err = 30005;
        } else if (isLastmileProbeTesting()){
            Trace.w(TAG, "joinChannel: joinChannel when last-mile probe testing!");
            err = 30005;
        }
        else if (TextUtils.isEmpty(mUserSelf.channelName)) {
            err = 30003;
            Trace.e(TAG, "joinChannel error: invalid param!");
        } else if (mStatus != STATUS_NONE) {
            err = 30005;
            Trace.e(TAG, "joinChannel error: statue illegal, aleady joined !");
        } else if (mRtcEngine == null) {
            err = 30005;
            Trace.e(TAG, "joinChannel error: engine is null");
        } else {
            //update status enum
            clearReconnectRunnable();
            // Per-join state is reset before the engine call. mCallJoinTimeMs is the start point
            // for the elapsed time logged in onJoinRoom.
            mStatus = STATUS_JOINING;
            oldRole = -1;
            mUserLeaveOnP2P = false;
            //save start join time
            mCallJoinTimeMs = System.currentTimeMillis();
            //join channel
            joinChannelImpl(token, mUserSelf.channelName, mUserSelf.userId);
        }

        //statics event
        HashMap<String, Object> params = new HashMap<>();
        params.put("came", mUserSelf.channelName);
        params.put("local_uid", mUserSelf.userId);
        params.put("join_info", getInsParam());
        mPluginManager.reportApiEvent("joinChannel", err, params);
        return err;
    }


    /**
     * 退出房间
     *
     * @return 0: 方法调用成功
     */
    @Override
    public int leaveChannel() {
        Trace.i(TAG, "leaveChannel");
        // Stays 30005 when the engine is missing or a last-mile probe is running. Neither case
        // touches channel state.
        int ret = 30005;
        boolean ready = false;
        if(mRtcEngine == null){
            Trace.e(TAG, "leaveChannel failed rtcEngine is null");
        } else if (isLastmileProbeTesting()){
            ready = false;
            Trace.w(TAG, "leaveChannel: leaveChannel when last-mile probe testing!");
        }
        else {
            //remove from manager
            clearScreenChannelInManager();
            //remove pending retry call
            cancelAllCancelableTask();
            //clear camera param
            mCameraParam = null;

            // Captured before the status is overwritten with 4 below. Only a channel that was in
            // status 2 or 6 at call time may map 30101 to success.
            if (mStatus == STATUS_JOINING || mStatus == STATUS_SWITCHING) {
                ready = true;
            }

            if (mStatus != STATUS_NONE) {
                //update status
                mStatus = STATUS_LEAVEING;

                Trace.i(TAG, "leaveChannel call mRtcEngine.leaveRoom");

                mRtcEngine.stopAudioDump();

                RtcChannelImpl videoChannel = mRtcChannelManager.getVideoChannel();
                // The external capturer is released only when external video is enabled and this
                // channel is the one holding the video.
                if (mRtcChannelManager.isExternalVideoEnabled() && videoChannel == this) {
                    mRtcChannelManager.releaseExternalCapturerIfNeeded();
                }

                int engineRet = mRtcEngine.leaveRoom(0, getChannelId(), mRtcLoginParam.isMainChannel());
                ret = engineRet;
                if(engineRet != 0) {
                    Trace.w(TAG, "leaveChannel modify status: " + mStatus);
                    // When the engine refuses to leave, the status is forced back to 1 so a later
                    // join is allowed. The remaining cleanup then runs asynchronously on the UI
                    // thread.
                    mStatus = STATUS_NONE;
                    //async clear status
                    postOnUI(this::leaveRoom);
                }
                clearStatsInternal();
                Trace.i(TAG, "leaveChannel call mRtcEngine.leaveRoom return: "+engineRet);
            } else {
                // Leaving a channel that is already idle (status 1) does nothing and reports
                // success.
                ret = 0;
            }
            // Screen-cast mode on the hardware encoder is turned off whenever the engine exists
            // and no probe is running, even if the channel was idle.
            HardwareVideoEncoder.setScreenCast(false);

            ret = engineCodeToRtcCode(ret);
        }

        // a joined channel treats engine code 30101 as success
        if (ready && ret == 30101) {
            ret = 0;
        }
        //statics event
        mPluginManager.reportApiEvent("leaveChannel", ret);
        return ret;
    }


    @Override
    public void mirrorChange(IVideoRender videoRender, boolean enable) {
        // Does nothing while there is no engine.
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.renderMirrorChange(videoRender, enable);
    }


    @Override
    public int muteLocalAudioStream(boolean mute) {
        Trace.i(TAG, "muteLocalAudioStream: " + mute);
        int ret = muteLocalAudioStreamInternal(mute,0);
        //statics event
        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        mPluginManager.reportApiEvent("muteLocalAudioStream", ret, params);
        return ret;
    }


    @Override
    public int muteLocalSubStreamAudio(boolean mute) {
        Trace.i(TAG, "muteLocalSubStreamAudio: " + mute);
        int ret = muteLocalAudioStreamInternal(mute,1);
        //statics event
        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        mPluginManager.reportApiEvent(" muteLocalSubStreamAudio", ret, params);
        return ret;
    }


    @Override
    public int muteLocalVideoStream(boolean mute) {
        Trace.i(TAG, "muteLocalVideoStream: " + mute);

        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "video-default");
        // The mute flag is stored even when the engine is not called, so it is kept until video
        // starts. In that case the method returns 0.
        info.isVideoMuted = mute;
        int err = 0;
        if (isValidStatus() && info.isVideoStarted) {
            ILavaRtcEngine engine = mRtcEngine;
            long channelId = getChannelId();
            int code = mute ? engine.muteVideo(channelId) : engine.unMuteVideo(channelId);
            err = engineCodeToRtcCode(code);
        } else {
            Trace.w(TAG, "cache muteLocalVideoStream , status : " + isValidStatus() + " , video start : " + info.isVideoMuted);
        }
        //statics event
        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        mPluginManager.reportApiEvent("muteLocalVideoStream", err, params);
        return err;
    }


    @Override
    public void onASLFallback(long cid, int error) {
        // The flag is cleared before the resubscription is posted, so that task runs with ASL
        // disabled.
        mASLEnable = false;
        Trace.w(TAG, "onASLFallback cid: " + cid + " , error："+error);

        postOnUI(this::resubscribeAllAudio);
        notifyWarning(error);
    }


    @Override
    public void onAbilityNotMatchNotify(int code,String msg,long srcRoomID) {
        Trace.w(TAG,"onAbilityNotMatchNotify code: "+code +" msg: "+msg +" srcRoomID: "+srcRoomID);
        notifyWarning(code);
    }


    @Override
    public void onAsyncCallFinish(int signalType, int code, long uid, Object arrayObject, long cid) {
        Trace.i(TAG, "onAsyncCallFinish"+" type: "+signalType +" result: "+code +" remoteUid: "+uid +" cid: "+cid);
    }


    @Override
    public int onAudioDeviceStats(RTCEngineAudioDeviceStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioDeviceStats(stats);
        }
        // The stats object is recycled on every path, including when no statistic bean is set, and
        // the method always returns 0.
        stats.recycle();
        return 0;
    }


    @Override
    public int onAudioRecvStats(RTCEngineAudioRecvStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioRecvStats(stats);
        }
        // Recycled on every path, as in onAudioDeviceStats.
        stats.recycle();
        return 0;
    }


    @Override
    public int onAudioSendStats(RTCEngineAudioSendStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioSendStats(stats);
        }
        // Recycled on every path, as in onAudioDeviceStats.
        stats.recycle();
        return 0;
    }


    @Override
    public void onChangeMediaRight(long uid, boolean isAudioBanned, boolean isVideoBanned) {
        postOnUI(() -> updateMediaRights(isAudioBanned, isVideoBanned,uid));
    }


    @Override
    public int onChannelStats(RTCEngineChannelStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setChannelStats(stats);
        }
        // Recycled on every path, as in onAudioDeviceStats.
        stats.recycle();
        return 0;
    }


    @Override
    public void onConnectUpdate(int status, long cid) {
        Trace.i(TAG, "onConnectUpdate status: " + status + " cid: " + cid);
        postOnUI(() -> handleConnectUpdate(status));
    }


    public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
        Trace.i(TAG, "onConnectionTypeChanged ....");
        if(isLastmileProbeTesting()){
            Trace.i(TAG, "onConnectionTypeChanged: not needed to reconnect when last-mile probe testing");
            return;
        }
        int type = connectionType.ordinal();
        String typeStr = ConnectionTypeNames.nameOf(type);

        boolean isNone = connectionType == NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE;
        if (!isNone) {
            // Reconnect is requested only while joined (status 3) and a network is available.
            // Losing the network triggers no engine call here.
            if (mStatus == STATUS_JOINED) {
                ILavaRtcEngine engine = mRtcEngine;
                if (engine != null) {
                    Trace.w(TAG, "onConnectionTypeChanged to: " + ConnectionTypeNames.nameOf(type) + " so call engine reconnect");

                    int ret = engine.reconnect(getChannelId());
                    if (ret == 0) {
                        Trace.i(TAG, "reconnect success");
                    } else {
                        Trace.e(TAG, "reconnect failed: " + ret);
                    }
                }
            } else {
                Trace.w(TAG, "onConnectionTypeChanged to: " + ConnectionTypeNames.nameOf(type) + " but stats not joined , stats : " + mStatus);
            }
        }

        // Runs for every type change, including CONNECTION_NONE, unless a running last-mile probe
        // returned early above.
        setupSwitchIPConnectTask(isNone, typeStr);
    }


    @Override
    public void onDisconnect(int reason, long cid) {
        Trace.i(TAG, "onDisconnect reason: " + reason + " remoteUserLeaveOnP2P: "+ mUserLeaveOnP2P + " cid: " + cid);
        FunctionEvent.commit(FunctionEvent.FUNCTION_ON_DISCONNECT, true, String.valueOf(reason), mPluginManager);
        // During a probe, a disconnect ends the probe as failed instead of going through the
        // normal disconnect handling.
        if(isLastmileProbeTesting()){
            Trace.w(TAG, "onDisconnect: not needed to reconnect when last-mile probe testing!");
            onLastmileProbeFailed();
        }else {
            postOnUI(() -> handleEngineDisconnect(reason));
        }
    }


    @Override
    public void onFirstAudioDataReceived(long uid, long cid, long timestamp) {
        Trace.i(TAG, "onFirstAudioDataReceived userID: " + uid + " cid: " + cid);
        FirstPacketRecvEvent.commit(0, uid, timestamp, mPluginManager);
        postOnUI(() -> notifyFirstAudioDataReceived(uid));
    }


    @Override
    public void onFirstAudioDataSent(long timeMs, long cid,String sourceId) {
        Trace.i(TAG, "onFirstAudioDataSent timeMs: " + timeMs + " cid: " + cid + " , sourceId : " + sourceId);
        FirstPacketSentEvent.commit(0, sourceId, mPluginManager);
    }


    @Override
    public void onFirstAudioFrameDecoded(long userId, long timeMs, long elapsedTime, long cid) {
        Trace.i(TAG, "onFirstAudioFrameDecoded userID: " + userId + " timeMs: " + timeMs +" elapsedTime: "+elapsedTime + " cid: " + cid);
        // Engine times are shifted by the plugin manager's clock offset before reporting, e.g.
        // 1000 ms with an offset of 50 ms is reported as 1050 ms.
        long decodeTime = timeMs + mPluginManager.getEventDiffTimeMS();
        FirstPacketDecodeEvent.commit(0, decodeTime, userId, elapsedTime, mConfigParam.isAutoSubscribeAudio,mPluginManager);
        postOnUI(() -> notifyFirstAudioFrameDecoded(userId));
    }


    @Override
    public void onFirstVideoCompleteFrameReceived(long userId, String sourceId, long timeMs, long cid) {
        Trace.i(TAG, "onFirstVideoCompleteFrameReceived userID: " + userId + " sourceID: " + sourceId +" timeMs: "+timeMs +"cid: "+cid);
        FirstRecvVideoFrameCompleteEvent event = new FirstRecvVideoFrameCompleteEvent(userId, sourceId);
        mPluginManager.reportEvent(event);
    }


    @Override
    public void onFirstVideoDataReceived(long userId, String sourceId, long cid) {
        Trace.i(TAG, "onFirstVideoDataReceived userID: " + userId + " sourceID: " + sourceId + " cid: " + cid);
       FirstPacketRecvEvent.commit(1, userId, sourceId, mPluginManager);
        postOnUI(() -> notifyFirstVideoDataReceived(userId));
    }


    @Override
    public void onFirstVideoDataSent(long timeMs, String sourceId, long cid) {
        Trace.i(TAG, "onFirstVideoDataSent timeMs: " + timeMs + " sourceId: " + sourceId + " cid: " + cid );
        FirstPacketSentEvent.commit(1, sourceId, mPluginManager);
    }


    @Override
    public void onFirstVideoFrameDecoded(long userId, String sourceId, long timeMs, int width, int height, long elapsedTime, long cid) {
        Trace.i(TAG, "onFirstVideoFrameDecoded userID: " + userId + " sourceID: " + sourceId+" timeMs: "+timeMs +" width: "+width+" height: "+height+ " elapsedTime: "+elapsedTime+" cid: " + cid);
        // Same clock offset as for the first decoded audio frame.
        long decodeTime = timeMs + mPluginManager.getEventDiffTimeMS();
        FirstPacketDecodeEvent.commit(1, decodeTime, userId, sourceId, elapsedTime, false,mPluginManager);
        postOnUI(() -> notifyFirstVideoFrameDecoded(userId, width, height));
    }


    @Override
    public void onFirstVideoFrameToRender(long userId, String sourceId, long timeMs, long elapsedTime, long cid) {
        Trace.i(TAG, "onFirstVideoFrameToRender userID: " + userId + " sourceID: " + sourceId+" timeMs: "+timeMs+"elapsedTime: "+elapsedTime +"cid: " + cid);
        FirstVideoToRenderEvent event = new FirstVideoToRenderEvent(userId, sourceId, elapsedTime);
        mPluginManager.reportEvent(event);
    }


    @Override
    public void onICEMessage(long userId, String iceMessage, int errCode, long cid) {
        Trace.i(TAG, "onICEMessage userID: " + userId + " iceMessage: " + iceMessage +" errCode: "+errCode +" cid: " + cid);
        MediaInfoEvent.commit(iceMessage, userId, engineCodeToRtcCode(errCode), mPluginManager);
    }


    @Override
    public void onJoinRoom(long cid,int result, int role, int type, long rtt, long timestamp, RTCUserInfo[] infos,String errorMsg,boolean isAudioBanned ,boolean isVideoBanned) {
        int ret = engineCodeToRtcCode(result);
        long now = System.currentTimeMillis();
        Trace.i(TAG, "onJoinRoom uid: " + cid + " , cid: " + timestamp + " , result: " + ret + " , subCode: " + role + " , role : " + type+" , rtt : "+rtt +" , signal : "+mSignalTimeElapsed+" , elapsed : "+(now - mCallJoinTimeMs)+" , server type : "+serverType+" , errorMsg : "+errorMsg+" , isAudioBanned : "+isAudioBanned +" , isVideoBanned : "+isVideoBanned);
        // Both the raw engine result and the converted code are passed on to the UI thread.
        postOnUI(() -> handleJoinResult(result, ret, rtt, timestamp, errorMsg, role, type, infos, isAudioBanned, isVideoBanned));
    }


    @Override
    public void onLastmileProbeComplete() {
        Trace.i(TAG,"onLastmileProbeComplete");
        // Ignored unless a probe is running, so repeated completion calls stop it only once.
        if(!isLastmileProbeTesting()){
            return;
        }
        stopLastmileProbeTest();
    }


    @Override
    public void onLastmileProbeFailed() {
        Trace.i(TAG, "onLastmileProbeFailed, mLastmileProbeReportStatus: " + mLastmileProbeReportStatus);
        if(!isLastmileProbeTesting()){
            Trace.i(TAG, "onLastmileProbeFailed, invalid state, not in last mile probe testing, return");
            return;
        }
        // The status is copied into a final local before it is reset below. The posted lambda runs
        // later on the UI thread and would otherwise always report LASTMILE_REPORT_STATUS_NONE.
        final int reportStatus = mLastmileProbeReportStatus;
        if(mLastmileProbeChannelObserver != null){
            postOnUI(() -> notifyLastmileProbeState(reportStatus));
        }
        mLastmileProbeReportStatus = LASTMILE_REPORT_STATUS_NONE;
        if(mStatus == STATUS_JOINED){
            stopLastmileProbeTest();
        }else {
            // Outside a joined channel (status 3), a failed probe leaves nothing behind: the
            // status returns to 1 and the native channel is destroyed. Inside a joined channel,
            // only the probe is stopped.
            mStatus = STATUS_NONE;
            destroyNativeChannel();
        }
    }


    @Override
    public void onLastmileProbeQuality(int quality, long roomID) {
        Trace.i(TAG, "onLastmileProbeQuality: statusType " + quality+", roomID :"+roomID);
        postOnUI(() -> reportLastmileQuality(quality));
    }


    @Override
    public void onLastmileProbeResultSuccess(final LastmileProbeResult probeResult) {
        Trace.i(TAG,"onLastmileProbeResultSuccess");
        if(!isLastmileProbeTesting()){
            return;
        }
        // Set before completing, so the probe is marked as having delivered full results.
        mLastmileProbeReportStatus = LASTMILE_REPORT_STATUS_RESULT;
        if(mLastmileProbeChannelObserver != null){
            postOnUI(() -> notifyLastmileProbeResult(probeResult));
        }
        // Success stops the probe through onLastmileProbeComplete, which returns early if the
        // probe has already ended.
        onLastmileProbeComplete();
    }


    @Override
    public void onLastmileProbeTestResult(int averageRtt, int resultState, boolean isUpAvailable,
                                          int upJitter, int upLossRate, int upBandWidth, int upRtt, boolean isDownAvailable,
                                          int downJitter, int downLossRate, int downBandWidth, int downRtt, long roomID) {
        Trace.i(TAG, "onLastmileProbeTestResult: averageRtt: "+averageRtt
                +", resultState:"+resultState+" isUpAvailable: "+isUpAvailable+" upJitter: "+upJitter
                +" upLossRate: "+upLossRate+" upBandWidth: "+upBandWidth+" upRtt: "+upRtt+" isDownAvailable: "+isDownAvailable
                +" downJitter: "+downJitter+" downLossRate: "+downLossRate+" downBandWidth: "+downBandWidth+" downRtt: "+downRtt
                +" roomID: "+roomID);
        postOnUI(() -> handleLastmileProbeResult(resultState,averageRtt,isUpAvailable,isDownAvailable,upJitter,upLossRate,upBandWidth,downJitter,downLossRate,downBandWidth));
    }


    @Override
    public void onLastmileQualitySuccess(int quality) {
        Trace.i(TAG, "onLastmileQualitySuccess");
        if(!isLastmileProbeTesting()){
            return;
        }
        // The report status moves from NONE to QUALITY on quality success and to RESULT on result
        // success. A later failure therefore reports the last stage reached.
        mLastmileProbeReportStatus= LASTMILE_REPORT_STATUS_QUALITY;
        if(mLastmileProbeChannelObserver != null){
            postOnUI(() -> notifyLastmileQuality(quality));
        }
    }


    @Override
    public void onLeaveRoom(int code, long cid) {
        Trace.i(TAG, "onLeaveRoom result: " + code + " cid: " + cid);
        int ret = engineCodeToRtcCode(code);
        // A converted code of 30005 is dropped here, so no leave handling reaches the UI for it.
        if(ret == 30005){
            return;
        }
        postOnUI(() -> handleLeaveRoom(ret));
    }


    @Override
    public void onLiveStreamState(String taskId, String url, int liveState, long cid) {
        Trace.i(TAG, "onLiveStreamState taskId: " + taskId + " liveState: " + liveState + " cid: " + cid);
        postOnUI(() -> notifyLiveStreamState(taskId, url, liveState));
    }


    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean fallback, int type, long cid) {
        Trace.i(TAG, "onLocalPublishFallbackToAudioOnly: fallback "+fallback+", type :"+type);
        // Negative types and types greater than the enum count are logged and dropped.
        if(NERtcVideoStreamType.values().length >= type && type >= 0){
            mUIHandler.post(() -> notifyLocalPublishFallback(fallback,type));
        }else {
            Trace.w(TAG,"onLocalPublishFallbackToAudioOnly out  of index: fall "+fallback+", type :"+type);
        }
    }


    @Override
    public void onMediaConnectionStatusUpdate(int status, long srcUserId, int reason, long cid) {
        Trace.i(TAG, "onMediaConnectionStatusUpdate mediaStatus: " + status + " userId: " + srcUserId +" mediaType: "+reason + " cid: " + cid);
        postOnUI(() -> handleMediaConnectionStatusUpdate(status, srcUserId,reason));
    }


    @Override
    public void onMediaRelayPubSucc(long uid, long cid, String streamId, int type,long timestamp) {
        Trace.i(TAG, "onMediaRelayPubSucc，roomName:" + streamId + " roomID:" + cid + " type:" + type + " srcRoomID: " + timestamp);
        postOnUI(() -> notifyMediaRelayStatus(type,uid,cid,streamId));
    }


    @Override
    public void onMediaRelayStart(long cid, long roomId, String roomName, int code, String errorMsg, long srcRoomID) {
        Trace.i(TAG, "onMediaRelayStart\uff0croomName:" + roomName + " roomID:" + roomId + " code:" + code + " errorMsg:" + errorMsg + " srcRoomID: " + srcRoomID);
        String statusText = code + "_" + errorMsg;
        MediaRelayStatus.Commit(mUserSelf.userId, GlobalRef.channelId, System.currentTimeMillis(), cid, roomId, 2,
                roomName, statusText, mPluginManager);
        postOnUI(() -> RtcChannelImpl.this.notifyMediaRelayError(roomName, code));
    }


    @Override
    public void onMediaRelayStop(long cid, long roomId, String roomName, int code, String errorMsg, long srcRoomID) {
        Trace.i(TAG, "onMediaRelayStop\uff0croomName:" + roomName + " roomID:" + roomId + " code:" + code + " errorMsg:" + errorMsg + " srcRoomID: " + srcRoomID);
        String statusText = code + "_" + errorMsg;
        MediaRelayStatus.Commit(mUserSelf.userId, GlobalRef.channelId, System.currentTimeMillis(), cid, roomId, 0,
                roomName, statusText, mPluginManager);
        postOnUI(() -> notifyMediaRelayStarted(roomName, code));
    }


    @Override
    public void onPingResult(long pingId, RTCUrlParam[] succUrls, RTCUrlParam[] failUrls, long cid) {
        // Results from any ping other than the latest mPingAddressId are dropped. A matching
        // result replaces both lists completely instead of merging with an earlier round.
        if (pingId != mPingAddressId) {
            return;
        }
        mSuccPingList.clear();
        for (RTCUrlParam succUrl : succUrls) {
            mSuccPingList.add(succUrl);
        }
        mFailPingList.clear();
        for (RTCUrlParam failUrl : failUrls) {
            mFailPingList.add(failUrl);
        }
    }


    @Override
    public int onPlayoutAudioLevelStats(RTCAudioLevelInfo[] audioLevelInfos, int count, int speechStatus) {
        // The array is sized from count, not from audioLevelInfos.length. With count 0 an empty
        // array is still posted, so listeners are also told when nobody is speaking.
        NERtcAudioVolumeInfo[] volumeInfos = new NERtcAudioVolumeInfo[count];
        if (count > 0) {
            int index = 0;
            for (RTCAudioLevelInfo iInfo : audioLevelInfos) {
                NERtcAudioVolumeInfo info = new NERtcAudioVolumeInfo();
                info.uid = iInfo.getUserId();
                info.volume = iInfo.getLevel();
                volumeInfos[index] = info;
                index++;
            }
        }
        postOnUI(() -> notifyRemoteAudioVolume(volumeInfos, speechStatus));
        return 0;
    }


    @Override
    public int onRecordingAudioLevelStats(int volume, boolean speech) {
        postOnUI(() -> reportLocalAudioVolume(volume, speech));
        return 0;
    }


    @Override
    public void onRecvSEIMsg(long userID, String msg, long cid) {
        postOnUI(() -> recvSeiMessage(userID, msg));
    }


    @Override
    public void onRedirectNotify(long cid) {
        postOnUI(() -> redirectSwitchIpWithTask());
    }


    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(long userId, boolean isFallback, int streamType, long cId) {
        Trace.i(TAG, "onRemoteSubscribeFallbackToAudioOnly: fallback " + isFallback + ", type :" + streamType);
        // A negative or out-of-range stream type is only logged and never posted. Valid ones go
        // straight to mUIHandler rather than through postOnUI.
        if (NERtcVideoStreamType.values().length < streamType || streamType < 0) {
            Trace.w(TAG, "onRemoteSubscribeFallbackToAudioOnly out  of index: fall " + isFallback + ", type :" + streamType);
        } else {
            mUIHandler.post(() -> callOnRemoteSubscribeFallbackToAudioOnly(userId, isFallback, streamType));
        }
    }


    @Override
    public int onSendBweStats(RTCEngineSendBweStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setSendBweStats(stats);
        }
        // The stats object is recycled on every path, even when no statistic bean is set. It must
        // not be used after this method returns.
        stats.recycle();
        return 0;
    }


    @Override
    public void onSignalRestart(long cid) {
        Trace.i(TAG, "onSignalRestart cid: " + cid);
        // While a last-mile probe is running, a signal restart ends the probe as failed and skips
        // the normal restart handling.
        if (isLastmileProbeTesting()) {
            onLastmileProbeFailed();
            return;
        }
        postOnUI(() -> RtcChannelImpl.this.handleSignalRestart());
    }


    @Override
    public int onStatsChanged(long provideUid, String provideKey, String value, int valueType) {
        try {
            // valueType 0 maps to Integer, 3 to Long and 4 to Float. 1 maps to a boolean that is
            // true only for "1". Any other type, 2 included, passes the raw string on. For example
            // ("42", 0) reports 42 and ("1", 1) reports true.
            Object newValue = value;
            if (valueType == 0) {
                newValue = Integer.valueOf(value);
            } else if (valueType == 1) {
                newValue = "1".equalsIgnoreCase(value);
            } else if (valueType == 3) {
                newValue = Long.valueOf(value);
            } else if (valueType == 4) {
                newValue = Float.valueOf(value);
            }
            // Stats from the local uid are reported under -1, so consumers can tell them apart
            // from remote users.
            mPluginManager.reportEvent(new StatsChangeEvent(provideKey, newValue, provideUid == GlobalRef.localUid ? -1L : provideUid));
        } catch (Exception e) {
            Trace.e(TAG, "report stats change event error , e: " + Log.getStackTraceString(e));
        }
        return 0;
    }


    @Override
    public void onSyncFinished(int syncType, long cid) {
        Trace.i(TAG, "onSyncFinished type: " + syncType + " cid: " + cid);
    }


    @Override
    public int onSystemStats(RTCEngineSystemStats stats) {
        postOnUI(() -> RtcChannelImpl.this.reportSystemStats(stats), 150);
        return 0;
    }


    @Override
    public void onUserAudioMute(long userId, long cid, int cType) {
        Trace.i(TAG, "onUserAudioMute userID: " + userId + " type: " + cType + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.notifyUserAudioMute(userId, cType));
    }


    @Override
    public void onUserAudioStart(long userId, boolean isAsl, long cid, int cType) {
        Trace.i(TAG, "onUserAudioStart: " + userId + " , asl : " + isAsl + " cid: " + cid + " type: " + cType);
        postOnUI(() -> RtcChannelImpl.this.notifyUserAudioStart(userId, cType, isAsl));
    }


    @Override
    public void onUserAudioStop(long userId, long cid, int cType) {
        Trace.i(TAG, "onUserAudioStop: " + userId + " cid: " + cid + " type: " + cType);
        postOnUI(() -> RtcChannelImpl.this.notifyUserAudioStop(userId, cType));
    }


    @Override
    public void onUserAudioUnMute(long userId, long cid, int cType) {
        Trace.i(TAG, "onUserAudioUnMute userID: " + userId + " cid: " + cid + " type: " + cType);
        postOnUI(() -> RtcChannelImpl.this.notifyUserAudioUnmuted(userId, cType));
    }


    @Override
    public void onUserJoin(long userId, String userName, long cid) {
        Trace.i(TAG, "onUserJoin userID: " + userId + " userName: " + userName + " cid: " + cid);
        postOnUI(() -> handleUserJoin(userId));
    }


    @Override
    public void onUserLeave(long userId, int leaveReason, long cid) {
        Trace.i(TAG, "onUserLeave userID: " + userId + " reason: " + leaveReason + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.handleUserLeave(leaveReason, userId));
    }


    @Override
    public int onUserNetworkStats(RTCNetworkStatus[] statuss, int count) {
        if (statuss != null) {
            // Each status is copied into a new object before posting, so the queued task does not
            // hold the engine's array. The loop uses the array length and ignores count. A null
            // array posts nothing.
            RTCNetworkStatus[] networkStatuses = new RTCNetworkStatus[statuss.length];
            for (int i = 0; i < statuss.length; i++) {
                RTCNetworkStatus networkStatus = new RTCNetworkStatus();
                networkStatus.setUserId(statuss[i].getUserId());
                networkStatus.setUpStatus(statuss[i].getUpStatus());
                networkStatus.setDownStatus(statuss[i].getDownStatus());
                networkStatuses[i] = networkStatus;
            }
            postOnUI(() -> RtcChannelImpl.this.updateNetworkStatus(networkStatuses));
        }
        return 0;
    }


    @Override
    public void onUserRoleChanged(int role, long cid) {
        Trace.i(TAG, "onUserRoleChanged , server role : " + role + " , current : " + mRtcLoginParam.getUserRole() + " , old : " + oldRole + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.handleUserRoleChanged(role));
    }


    @Override
    public void onUserVideoMute(long userId, String videoSource, long cid) {
        Trace.i(TAG, "onUserVideoMute userID: " + userId + " sourceID: " + videoSource + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.notifyUserVideoMute(userId, videoSource, cid));
    }


    @Override
    public void onUserVideoProfileUpdate(long userId, String videoId, int maxProfile, long cid) {
        Trace.i(TAG, "onUserVideoProfileUpdate userID: " + userId + " sourceID: " + videoId + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.notifyUserVideoProfileUpdate(userId, videoId, maxProfile));
    }


    @Override
    public void onUserVideoStart(long userId, String videoId, int maxProfile, long cid) {
        Trace.i(TAG, "onUserVideoStart userID: " + userId + " sourceID: " + videoId + " maxProfile: " + maxProfile + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.handleUserVideoStart(userId, videoId, maxProfile));
    }


    @Override
    public void onUserVideoStop(long userId, String videoId, long cid) {
        Trace.i(TAG, "onUserVideoStop userID: " + userId + " sourceID: " + videoId + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.handleUserVideoStop(userId, videoId));
    }


    @Override
    public void onUserVideoUnMute(long userId, String videoId, long cid) {
        Trace.i(TAG, "onUserVideoUnMute userID: " + userId + " sourceID: " + videoId + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.handleUserVideoUnmute(userId, videoId, cid));
    }


    @Override
    public int onVideoRecvStats(RTCEngineVideoRecvStats stats) {
        if (mStatisticCur != null) {
            // Render fps figures are added only when a local video info matches this user and
            // video type. The receive stats themselves are always set.
            RtcUserInfo.VideoInfo videoInfo = findVideoInfo(stats.getUserID(), stats.getVideoType());
            if (videoInfo != null) {
                mStatisticCur.setVideoRecvExtraStats(stats.getUserID(), videoInfo.renderFps, videoInfo.toRenderFps, stats.getVideoType());
            }
            mStatisticCur.setVideoRecvStats(stats);
        }
        stats.recycle();
        return 0;
    }


    @Override
    public int onVideoSendStats(RTCEngineVideoSendStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setVideoSendStats(stats);
        }
        stats.recycle();
        return 0;
    }


    @Override
    public void onVirtualBackgroundSourceEnabled(boolean enabled, int reason) {
        postOnUI(() -> RtcChannelImpl.this.notifyVirtualBackgroundSourceEnabled(enabled, reason));
    }


    /**
     * Returns null when the response cannot be parsed, so callers must check for null before use.
     */
    public RtcServerConfigParser parserChannelInfo(HttpStack.HttpStackResponse response) {
        RtcServerConfigParser parser;
        try {
            parser = new RtcServerConfigParser(response.result);
        } catch (Exception e) {
            Trace.e(TAG, "joinChannel response parse failed " + e.getMessage());
            parser = null;
        }
        return parser;
    }


    @Override
    public void release() {
        Trace.i(TAG, "release");
        releaseInternal(true);
    }


    /**
     * Order matters here. The room is left only while mStatus is 3 or 6, and that happens before
     * the native channel is destroyed. Plugins are uninstalled only for non-main channels.
     * mRtcEngine is cleared last because the earlier steps still use it. Passing false leaves the
     * manager's channel list untouched.
     */
    public void releaseInternal(boolean removeFromMgr) {
        Trace.i(TAG, "releaseInternal");
        if (mStatus == STATUS_JOINED || mStatus == STATUS_SWITCHING) {
            if (mRtcEngine != null) {
                mRtcEngine.leaveRoom(0, getChannelId(), mRtcLoginParam.isMainChannel());
            }
        }
        clearScreenChannelInManager();
        destroyNativeChannel();
        if (!isMainChannel()) {
            mPluginManager.unInstall();
        }
        this.mMainCallback = null;
        this.mChannelCallback = null;
        this.mUserSelf.channelId = 0L;
        this.rtcConfig = null;
        clearAllUsers(true);
        if (removeFromMgr) {
            this.mRtcChannelManager.removeChannel(this);
        }
        this.mRtcEngine = null;
    }


    @Override
    public int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback deleteLiveTaskCallback) {
        Trace.i(TAG, "removeLiveStreamTask taskId: " + taskId + " callback: " + deleteLiveTaskCallback);
        // The p2p and audience codes (30005 and 403) are handed to LiveTaskHelper rather than
        // returned here, so the helper receives the request and the code either way.
        int preResult = 0;
        if (mRtcLoginParam.isP2pMode()) {
            Trace.e(TAG, "removeLiveStreamTask  p2p mode");
            preResult = 30005;
        } else if (isAudience()) {
            Trace.e(TAG, "removeLiveStreamTask  error , current is audience");
            preResult = 403;
        }
        return LiveTaskHelper.removeLiveStreamTask(getRoomServerUrl(), preResult, getRoomServerToken(), mRtcLoginParam.getRoomID(), taskId, deleteLiveTaskCallback, mPluginManager);
    }


    public void reportApiEvent(String eventKey, int code, HashMap<String, Object> params) {
        mPluginManager.reportApiEvent(eventKey, code, params);
    }


    public void revertLocalVideoMirror() {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        IVideoRender renderer = videoInfo.videoRender;
        if (renderer != null) {
            // Mirroring applies only when front-preview mirroring is configured and the front
            // camera is in use. After a switch to the back camera, this turns mirroring off.
            renderer.setMirror(mConfigParam.isLocalFrontPreviewMirror && mFrontCamera);
        }
    }


    @Override
    public int sendSEIMsg(String msg, NERtcVideoStreamType channelType) {
        mApiCounter.addCount(ApiCounter.INDEX_sendSEIMsgWithStreamChannelType);
        // The message check runs before the state check, so an empty message returns 30003 even
        // when the channel is not in a valid state.
        if (StringUtils.isEmpty(msg)) {
            Trace.e(TAG, "sendSEIMsg ENGINE_ERROR_INVALID_PARAM");
            return 30003;
        } else if (!isValidStatus()) {
            Trace.e(TAG, "sendSEIMsg ERR_INVALID_OPERATION");
            return 30005;
        } else {
            // Only the sub stream type selects the sub channel. Every other type sends on the main
            // stream.
            return mRtcEngine.sendSEIMsg(msg, channelType == NERtcVideoStreamType.kNERtcVideoStreamTypeSub, getChannelId());
        }
    }


    @Override
    public int setAudioSubscribeOnlyBy(long[] uidArray) {
        int code;
        Trace.i(TAG, "setAudioSubscribeOnlyBy ,  " + Arrays.toString(uidArray));
        if (!isValidStatus()) {
            code = 30005;
        } else {
            // The uid list is stored in the login parameters before the engine call, so it is kept
            // even if the engine rejects it.
            mRtcLoginParam.setAudioSubscribeOnlyBy(uidArray);
            code = engineCodeToRtcCode(mRtcEngine.setAudioSubscribeOnlyBy(getChannelId(), uidArray));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uidArray", Arrays.toString(uidArray));
        mPluginManager.reportApiEvent("setAudioSubscribeOnlyBy", code, params);
        return code;
    }


    @Override
    public int setCameraCaptureConfig(NERtcCameraCaptureConfig captureConfig) {
        int code;
        // A null config is rejected with 30003. It is still reported, with null params.
        if (captureConfig == null) {
            Trace.e(TAG, "setCameraCaptureConfig: captureConfig = null");
            code = 30003;
        } else {
            Trace.i(TAG, "setCameraCaptureConfig: " + captureConfig);
            code = 0;
            if (mRtcEngine == null) {
                Trace.e(TAG, "setCameraCaptureConfig ERR_INVALID_OPERATION");
                return 30005;
            }
            // The config is stored on the local default video before the encode configuration is
            // rebuilt, since getVideoEncodeConfigure is called right after.
            getVideoInfo(mUserSelf, "video-default").captureConfig = captureConfig;
            mRtcEngine.setVideoConfig(getVideoEncodeConfigure(), getChannelId());
        }
        HashMap<String, Object> params = null;
        if (captureConfig != null) {
            params = new HashMap<>();
            params.put("width", captureConfig.captureWidth);
            params.put("height", captureConfig.captureHeight);
            // The reported rotation is the enum ordinal times 90. For example, ordinal 2 reports
            // 180.
            params.put("extraRotation", captureConfig.extraRotation.ordinal() * 90);
        }
        mPluginManager.reportApiEvent("setCameraCaptureConfig", code, params);
        return code;
    }


    /**
     * Exposure can be set only while mStatus is 1 or 3 and the engine has a camera. Otherwise the
     * result stays 30005, and any exception from the camera gives -1. The call is reported in
     * every case.
     */
    public int setCameraExposurePosition(float x, float y, CameraVideoCapturer.AreaFocusCallback areaFocusCallback) {
        Trace.i(TAG, "setCameraExposurePosition: " + x + "," + y);
        int code = 30005;
        if (mRtcEngine != null) {
            try {
                if ((mStatus == STATUS_NONE || mStatus == STATUS_JOINED) && mRtcEngine.getCamera() != null) {
                    code = 0;
                    mRtcEngine.getCamera().setFocusAndMeteringCallback(areaFocusCallback);
                    mRtcEngine.getCamera().setMeteringAreas(x, y);
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                    // While local video has not started, the point is also recorded in
                    // mCameraParam, which is created on first use.
                    if (!videoInfo.isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.exposureX = x;
                        mCameraParam.exposureY = y;
                    }
                }
            } catch (Exception e) {
                code = -1;
                Trace.w(TAG, "setCameraExposurePosition failed: " + e.getMessage());
            }
        } else {
            Trace.w(TAG, "setCameraExposurePosition: " + x + "," + y + " failed," + "camera not started");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("x", Float.valueOf(x));
        params.put("y", Float.valueOf(y));
        mPluginManager.reportApiEvent("setCameraExposurePosition", code, params);
        return code;
    }


    /**
     * Same rules as exposure: status 1 or 3 with a camera present, otherwise 30005, and -1 on an
     * exception. The point is recorded in mCameraParam while video is not started.
     */
    public int setCameraFocusPosition(float x, float y, CameraVideoCapturer.AreaFocusCallback areaFocusCallback) {
        Trace.i(TAG, "setCameraFocusPosition: " + x + "," + y);
        int code = 30005;
        if (mRtcEngine != null) {
            try {
                if ((mStatus == STATUS_NONE || mStatus == STATUS_JOINED) && mRtcEngine.getCamera() != null) {
                    code = 0;
                    mRtcEngine.getCamera().setFocusAndMeteringCallback(areaFocusCallback);
                    mRtcEngine.getCamera().setFocusAreas(x, y);
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                    if (!videoInfo.isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.focusX = x;
                        mCameraParam.focusY = y;
                    }
                } else {
                    Trace.w(TAG, "setCameraFocusPosition: " + x + "," + y + " failed,camera not started");
                }
            } catch (Exception e) {
                code = -1;
                Trace.w(TAG, "setCameraFocusPosition failed: " + e.getMessage());
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("x", x);
        params.put("y", y);
        mPluginManager.reportApiEvent("setCameraFocusPosition", code, params);
        return code;
    }


    /**
     * The torch state is recorded in mCameraParam before setFlash runs, so it is kept even if
     * setFlash returns an error. The returned code is whatever setFlash gives. 30005 is returned
     * when there is no engine, camera or usable status.
     */
    public int setCameraTorchOn(boolean isOn) {

        Trace.i(TAG, "setCameraTorchOn: " + isOn);
        int code = 30005;
        if (mRtcEngine != null) {
            try {
                if ((mStatus == STATUS_NONE || mStatus == STATUS_JOINED) && mRtcEngine.getCamera() != null) {
                    RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
                    if (!videoInfo.isVideoStarted) {
                        if (mCameraParam == null) {
                            mCameraParam = new RtcCameraParam();
                        }
                        mCameraParam.isFlashOn = isOn;
                    }
                    code = mRtcEngine.getCamera().setFlash(isOn);
                }
            } catch (Exception e) {
                code = -1;
                Trace.w(TAG, "setCameraTorchOn: " + isOn + " failed: " + e.getMessage());
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("on", isOn);
        mPluginManager.reportApiEvent("setCameraTorchOn", code, params);
        return code;
    }


    public void setCameraZoomFactor(int zoom) {
        Trace.i(TAG, "setCameraZoomFactor: " + zoom);
        int code = 30005;
        try {
            // Zoom is accepted only in status 1 or 3 with a live camera; anything else reports
            // 30005, and an exception from the camera reports -1. The event is reported in every
            // case.
            if (mRtcEngine != null
                    && (mStatus == STATUS_NONE || mStatus == STATUS_JOINED)
                    && mRtcEngine.getCamera() != null) {
                mRtcEngine.getCamera().setZoom(zoom);
                // camera not started yet: keep the zoom to apply on start
                if (!getVideoInfo(mUserSelf, "video-default").isVideoStarted) {
                    if (mCameraParam == null) {
                        mCameraParam = new RtcCameraParam();
                    }
                    mCameraParam.zoomValue = zoom;
                }
                code = 0;
            } else {
                code = 30005;
            }
        } catch (Exception e) {
            code = -1;
            Trace.w(TAG, "setCameraZoomFactor: " + zoom + " failed: " + e.getMessage());
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("factor", zoom);
        mPluginManager.reportApiEvent("setCameraZoomFactor", code, mapParams);
    }


    @Override
    public void setChannelCallback(NERtcChannelCallback channelCallback) {
        Trace.i(TAG, "setChannelCallback: " + channelCallback);
        mChannelCallback = channelCallback;
    }


    @Override
    public int setClientRole(int clientRole) {
        Trace.i(TAG, "setClientRole : " + clientRole + " , current Role : " + mRtcLoginParam.getUserRole()
                    + " , old : " + oldRole);
        int code;
        // Asking for the current role returns 0 and reports the event without calling the engine.
        if (mRtcLoginParam.getUserRole() != clientRole) {
            // Only roles 0 and 1 are accepted; any other value gives 30003 and leaves the role
            // unchanged.
            if (clientRole == 1 || clientRole == 0) {
                mRtcLoginParam.setUserRole(clientRole);

                // 切换成观众时，如果有正在本地采集的流，需要执行停止操作
                if (clientRole == 1) {
                    for (int i = 0; i < mUserSelf.audioMap.size(); i++) {
                        RtcUserInfo.AudioInfo audioInfo = mUserSelf.audioMap.valueAt(i);
                        if (audioInfo != null && audioInfo.isAudioStarted) {
                            stopLocalAudioInternal(audioInfo.audioType, "setClientRole");
                        }
                    }

                    if ((getVideoInfo(mUserSelf, "video-default")).isVideoStarted) {
                        stopLocalVideoInternal("setClientRole");
                    }

                    if (getVideoInfo(mUserSelf, "screen-share-default").isVideoStarted) {
                        stopLocalScreenInternal("setClientRole");
                    }
                }

                updateAudioRecordFlag();
                // Outside a valid status the role lives only in mRtcLoginParam and the call still
                // returns 0.
                if (isValidStatus()) {
                    int ret = mRtcEngine.changeUserRole(clientRole, getChannelId());
                    code = engineCodeToRtcCode(ret);
                } else {
                    code = 0;
                }
            } else {
                code = 30003;
            }
        } else {
            code = 0;
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("role", clientRole);
        mPluginManager.reportApiEvent("setClientRole", code, mapParams);
        return code;
    }


    public void setLastmileProbeChannelObserver(LastmileProbeStateObserver lastmileProbeChannelObserver) {
        mLastmileProbeChannelObserver = lastmileProbeChannelObserver;
    }


    @Override
    public int setLocalCanvasWatermarkConfigs(NERtcVideoStreamType streamType, NERtcCanvasWatermarkConfig config) {
        Trace.i(TAG, "setLocalCanvasWatermarkConfigs streamType: " + streamType + " config: " + config);
        int code = 0;
        if (mRtcEngine == null) {
            code = 30005;
            Trace.e(TAG, "setLocalCanvasWatermarkConfigs failed rtcEngine is null");
        } else {
            if (config != null) {
                NERtcTextWatermarkConfig[] textWatermarks = config.textWatermarks;
                // The limits are at most 10 text and 4 image watermarks. The image count is
                // checked only when the text count passes, and a null config skips both checks and
                // goes on to the render.
                if (textWatermarks != null && textWatermarks.length > 10) {
                    Trace.e(TAG, "setLocalCanvasWatermarkConfigs failed textWatermarks len > 10");
                    code = 30003;
                } else {
                    NERtcImageWatermarkConfig[] imageWatermarks = config.imageWatermarks;
                    if (imageWatermarks != null && imageWatermarks.length > 4) {
                        Trace.e(TAG, "setLocalCanvasWatermarkConfigs failed imageWatermarks len > 4");
                        code = 30003;
                    }
                }
            }
        }
        if (code == 0) {
            String source = "video-default";
            // Any stream type other than main targets the screen-share source.
            if (streamType != NERtcVideoStreamType.kNERtcVideoStreamTypeMain) {
                source = "screen-share-default";
            }
            IVideoRender render = getVideoInfo(mUserSelf, source).videoRender;
            // Only an NERtcVideoView canvas can take a watermark; no canvas, or another render
            // type, gives 30004.
            if (render instanceof NERtcVideoView) {
                ((NERtcVideoView) render).setWatermarkConfig(config);
            } else {
                Trace.e(TAG, "setLocalCanvasWatermarkConfigs failed streamType: " + streamType + " canvas not set!");
                code = 30004;
            }
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("config", config != null ? config.toString() : "null");
        mapParams.put("stream_type", streamType);
        mPluginManager.reportApiEvent("setLocalCanvasWatermarkConfigs", code, mapParams);
        return code;
    }


    @Override
    public int setLocalMediaPriority(int priority, boolean preemptive) {
        Trace.i(TAG, "setLocalMediaPriority , priority : " + priority + ", isPreemptive: " + preemptive);
        int code = 0;
        // Priority can only be set in status 1, and only 50 or 100 are accepted. It is stored in
        // mRtcLoginParam alone, with no engine call.
        if (mStatus != STATUS_NONE) {
            code = 30005;
            Trace.e(TAG, "setLocalMediaPriority , illegal status : " + mStatus);
        } else if (priority != 50
                && priority != 100) {
            code = 30003;
            Trace.e(TAG, "setLocalMediaPriority , invalid param : " + priority);
        } else {
            mRtcLoginParam.setMediaPriority(priority);
            mRtcLoginParam.setPreemptiveMode(preemptive);
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("priority", priority);
        mapParams.put("preemptive", preemptive);
        mPluginManager.reportApiEvent("setLocalMediaPriority", code, mapParams);
        return code;
    }


    @Override
    public int setLocalPublishFallbackOption(int option) {
        int code = 0;
        // The option is validated before the status, so a bad option gives 30003 in any status.
        if (option == 0 || option == 2) {
            if (mStatus != STATUS_NONE) {
                code = 30005;
                Trace.w(TAG, "setLocalPublishFallbackOption error, option: " + option);
            } else {
                Trace.i(TAG, "setLocalPublishFallbackOption , option: " + option);
                mRtcLoginParam.setPublishFallbackOption(option);
            }
        } else {
            code = 30003;
        }

        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("option", option);
        mPluginManager.reportApiEvent("setLocalPublishFallbackOption", code, mapParams);
        return code;
    }


    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config) {
        int code;
        if (config == null) {
            Trace.e(TAG, "setLocalVideoConfig: videoConfig = null");
            code = 30003;
        } else {
            Trace.i(TAG, "setLocalVideoConfig: " + config);
            if (mRtcEngine == null) {
                Trace.e(TAG, "setLocalVideoConfig ERR_INVALID_OPERATION");
                // This early return skips the API event report, unlike the null-config path, which
                // reports with null params.
                return 30005;
            }
            // 检查分辨率是否合法
            if (config.width != 0 || config.height != 0) {
                RTCVideoEncoderConfigure videoEncoderConfigure = new RTCVideoEncoderConfigure();
                videoEncoderConfigure.setWidth(config.width);
                videoEncoderConfigure.setHeight(config.height);
                int valid = mRtcEngine.isValidByEncodeConfig(videoEncoderConfigure);
                if (valid != 0) {
                    Trace.w(TAG, "setLocalVideoConfig ILLEGAL_ARGUMENT");
                    if (valid == -25) {
                        // When the engine rejects the size, the caller's config object itself is
                        // overwritten: -25 clamps it to 1920x1080 and any other nonzero result
                        // falls back to 640x480. The reported width and height are the values
                        // after this change.
                        config.width = 1920;
                        config.height = 1080;
                    } else {
                        config.width = 640;
                        config.height = 480;
                    }
                }
            }

            mFrontCamera = config.frontCamera;
            checkVideoEncodeConfig(config);

            RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
            videoInfo.pubProfile = config.videoProfile;
            videoInfo.videoConfig = config;

            // Any zoom cached by setCameraZoomFactor before the camera started is dropped here.
            mCameraParam = null;

            mRtcEngine.setVideoColorFormat(Compat.adaptInt(CompatibleKey.KEY_VIDEO_COLOR_FORMAT,
                    config.colorFormat));

            // The encoder config is built after videoInfo and the camera flag are updated, so
            // those steps must stay before this call.
            mRtcEngine.setVideoConfig(getVideoEncodeConfigure(), getChannelId());

            code = 0;
        }
        HashMap<String, Object> mapParams = null;
        if (config != null) {
            mapParams = new HashMap<>();
            mapParams.put("videoProfile", config.videoProfile);
            mapParams.put("frontCamera", config.frontCamera);
            mapParams.put("videoCropMode", config.videoCropMode);
            mapParams.put("videoColorFormat", config.colorFormat);
            mapParams.put("frameRate", config.frameRate);
            if (config.width != 0 || config.height != 0) {
                mapParams.put("width", config.width);
                mapParams.put("height", config.height);
            }
            if (config.bitrate != 0) {
                mapParams.put("bitrate", config.bitrate);
            }
            if (config.minBitrate != 0) {
                mapParams.put("minBitrate", config.minBitrate);
            }
            if (config.minFramerate != 0) {
                mapParams.put("minFrameRate", config.minFramerate);
            }
        }
        mPluginManager.reportApiEvent("setLocalVideoConfig", code, mapParams);
        return code;
    }


    public void setLoginReportInfo(int cameraType) {
        mCameraType = cameraType;
    }


    public void setMainChannelObserver(MainChannelObserver mainChannelObserver) {
        mMainChannelObserver = mainChannelObserver;
    }


    @Override
    public int setRemoteCanvasWatermarkConfigs(long uid, NERtcVideoStreamType streamType,
            NERtcCanvasWatermarkConfig config) {
        Trace.i(TAG, "setRemoteCanvasWatermarkConfigs uid: " + uid + " streamType: " + streamType + " config: "
                    + config);
        int code = 0;
        if (mRtcEngine == null) {
            code = 30005;
            Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed rtcEngine is null");
        } else {
            if (config != null) {
                NERtcTextWatermarkConfig[] textWatermarks = config.textWatermarks;
                // Both limits are checked independently here, and either one failing gives 30003.
                if (textWatermarks != null && textWatermarks.length > 10) {
                    Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed textWatermarks len > 10");
                    code = 30003;
                }
                NERtcImageWatermarkConfig[] imageWatermarks = config.imageWatermarks;
                if (imageWatermarks != null && imageWatermarks.length > 4) {
                    Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed imageWatermarks len > 4");
                    code = 30003;
                }
            }
        }
        if (code == 0) {
            String source = "video-default";
            if (streamType != NERtcVideoStreamType.kNERtcVideoStreamTypeMain) {
                source = "screen-share-default";
            }
            int type = parseVideoTypeFromSourceId(source);
            // findVideoInfo may return null for an unknown uid or stream; that case gives 30004
            // like a missing canvas.
            RtcUserInfo.VideoInfo videoInfo = findVideoInfo(uid, type);
            IVideoRender render;
            if (videoInfo != null && (render = videoInfo.videoRender) instanceof NERtcVideoView) {
                ((NERtcVideoView) render).setWatermarkConfig(config);
            } else {
                Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed streamType: " + streamType
                            + " canvas not set!");
                code = 30004;
            }
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("stream_type", streamType);
        mapParams.put("config", config != null ? config.toString() : "null");
        mPluginManager.reportApiEvent("setRemoteCanvasWatermarkConfigs", code, mapParams);
        return code;
    }


    @Override
    public int setRemoteHighPriorityAudioStream(boolean enable, long uid) {
        Trace.i(TAG, "setRemoteHighPriorityAudioStream uid : " + uid + " enable : " + enable);
        // Without audio auto-subscribe this returns 30004 at once and reports no API event.
        if (!mConfigParam.isAutoSubscribeAudio) {
            Trace.e(TAG,
                    "setRemoteHighPriorityAudioStream uid : " + uid + " failed : USER NOT AUTO SUBSCRIBE AUDIO");
            return 30004;
        }

        final long actualUid = NERtcImpl.checkUid(uid);
        int code = 0;
        if (isValidStatus()) {
            RtcUserInfo userInfo = mUserSparseArray.get(actualUid);
            if (userInfo != null) {
                RtcUserInfo.AudioInfo audioInfo = getAudioInfo(userInfo, 0);
                if (enable) {
                    // 远端音频已开启且已订阅时才下发设置
                    if (audioInfo.isAudioStarted && (audioInfo.isAudioSubscribed || audioInfo.aslEnable)) {
                        code = mRtcEngine.setRemoteHighPriorityAudioStream(actualUid, getChannelId(), enable);
                    }
                    userInfo.remoteHighPriorityUserId = actualUid;
                } else {
                    if (userInfo.remoteHighPriorityUserId != 0) {
                        // The engine is told to disable only if a uid was recorded before; its
                        // return value is ignored, so disabling always yields 0.
                        mRtcEngine.setRemoteHighPriorityAudioStream(actualUid, getChannelId(), enable);
                        // 清除本地标记
                        userInfo.remoteHighPriorityUserId = 0;
                    }
                }
            } else {
                Trace.w(TAG, "setRemoteHighPriorityAudioStream  user not joined");
            }
            // The self record tracks the last request even when the remote user has not joined
            // yet.
            mUserSelf.remoteHighPriorityUserId = enable ? actualUid : 0;
        } else {
            code = 30005;
            Trace.e(TAG, "setRemoteHighPriorityAudioStream ERR_INVALID_OPERATION");
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("enabled", enable);
        mapParams.put("uid", actualUid);
        mPluginManager.reportApiEvent("setRemoteHighPriorityAudioStream", code, mapParams);
        return code;
    }


    @Override
    public int setRemoteSubscribeFallbackOption(int option) {
        int code = 0;
        // Only options 1 and 2 are accepted, and the value goes into mRtcLoginParam, not to the
        // engine.
        if (option == 1
                || option == 2) {
            if (mStatus != STATUS_NONE) {
                code = 30005;
                Trace.w(TAG, "setRemoteSubscribeFallbackOption error, option: " + option);
            } else {
                Trace.i(TAG, "setRemoteSubscribeFallbackOption , option: " + option);
                mRtcLoginParam.setSubscribeFallbackOption(option);
            }
        } else {
            code = 30003;
        }

        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("option", option);
        mPluginManager.reportApiEvent("setRemoteSubscribeFallbackOption", code, mapParams);
        return code;
    }


    @Override
    public void setStatsObserver(NERtcStatsObserver observer) {
        Trace.i(TAG, "setStatsObserver: " + observer);
        mStatsObserver = observer;
    }


    @Override
    public int setupLocalSubStreamVideoCanvas(IVideoRender render) {
        Trace.i(TAG, "setupLocalSubStreamVideoCanvas: " + render);
        int code = 0;

        RtcChannelImpl channel = mRtcChannelManager.getScreenChannel();
        // When another channel owns screen sharing, the render is cached for this source and 30005
        // is returned.
        if (channel != null && channel != this) {
            cacheLocalRender("screen-share-default", render);
            code = 30005;
        } else {
            if (mRtcEngine != null) {
                int ret = setupLocalRenderInner("screen-share-default", render);
                if (ret == 0) {
                    if (render != null) {
                        // The screen-share preview is never mirrored.
                        render.setMirror(false);
                    }
                }
                code = engineCodeToRtcCode(ret);
            } else {
                code = 30005;
            }
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("setup", render != null);
        mapParams.put("render", NERtcImpl.hashCodeStr(render));
        mPluginManager.reportApiEvent("setupLocalSubStreamVideoCanvas", code, mapParams);
        return code;
    }


    @Override
    public int setupLocalVideoCanvas(IVideoRender render) {
        Trace.i(TAG, "setupLocalVideoCanvas: " + render);
        int code = 0;
        RtcChannelImpl videoChannel = mRtcChannelManager.getVideoChannel();
        // When another channel owns the camera, the render is cached and 30005 is returned.
        if (videoChannel != null && videoChannel != this) {
            cacheLocalRender("video-default", render);
            code = 30005;
        } else {
            if (mRtcEngine != null) {
                int ret = setupLocalRenderInner("video-default", render);
                if (ret == 0) {
                    if (render != null) {
                        // Mirroring needs both the front-preview-mirror setting and the front
                        // camera; a null render unsets the canvas without touching the mirror.
                        render.setMirror(mConfigParam.isLocalFrontPreviewMirror && mFrontCamera);
                    }
                }
                code = engineCodeToRtcCode(ret);
            } else {
                code = 30005;
            }
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("setup", render != null);
        mapParams.put("render", NERtcImpl.hashCodeStr(render));
        mPluginManager.reportApiEvent("setupLocalVideoCanvas", code, mapParams);
        return code;
    }


    @Override
    public int setupRemoteSubStreamVideoCanvas(IVideoRender videoCanvas, long uid) {
        Trace.i(TAG, "setupRemoteSubStreamVideoCanvas uid: " + uid + " render: " + videoCanvas);
        int code = 0;
        if (mRtcEngine != null) {
            // Unlike the main stream, the uid is passed without checkUid. The code conversion runs
            // after the branch, so it also applies to the 30005 value.
            code = setupRemoteRenderInner(uid, "screen-share-default", videoCanvas);
        } else {
            code = 30005;
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("uid", uid);
        mapParams.put("setup", videoCanvas != null);
        mapParams.put("render", NERtcImpl.hashCodeStr(videoCanvas));
        int code1 = engineCodeToRtcCode(code);
        mPluginManager.reportApiEvent("setupRemoteSubStreamVideoCanvas", code1, mapParams);
        return code1;
    }


    @Override
    public int setupRemoteVideoCanvas(IVideoRender videoCanvas, long uid) {
        Trace.i(TAG, "setupRemoteVideoCanvas uid: " + uid + " render: " + videoCanvas);
        // The normalized uid is the one both used and reported.
        long actualUid = NERtcImpl.checkUid(uid);
        int code = 0;
        if (mRtcEngine != null) {
            int retCode = setupRemoteRenderInner(actualUid, "video-default", videoCanvas);
            code = engineCodeToRtcCode(retCode);
        } else {
            code = 30005;
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("uid", actualUid);
        mapParams.put("setup", videoCanvas != null);
        mapParams.put("render", NERtcImpl.hashCodeStr(videoCanvas));
        mPluginManager.reportApiEvent("setupRemoteVideoCanvas", code, mapParams);
        return code;
    }


    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        Trace.i(TAG, "startAudioRecording , path : " + filePath + " , sampleRate : " + sampleRate + ", quality:"
                    + quality);
        int code = 0;
        // An empty path gives 30003 before the status is checked. The recording position is fixed
        // to mixed recording and playback, with cycle time 0.
        if (StringUtils.isEmpty(filePath)) {
            code = 30003;
        } else {
            if (!isValidStatus()) {
                code = 30005;
            } else {
                code = mRtcEngine.startAudioRecording(filePath, sampleRate, quality,
                        NERtcAudioRecordingConfiguration.NERtcAudioRecordingPosition.MIXED_RECORDING_AND_PLAYBACK
                                .ordinal(),
                        0);
            }
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("filePath", filePath);
        mapParams.put("sampleRate", sampleRate);
        mapParams.put("quality", quality);
        mapParams.put("position", 0);
        mapParams.put("cycleTime", 0);
        mPluginManager.reportApiEvent("startAudioRecording", code, mapParams);
        return code;
    }


    public int startAudioRecordingWithConifig(NERtcAudioRecordingConfiguration configuration) {
        Trace.i(
            TAG,
            "startAudioRecordingWithConfig , path : " +
                configuration.recordFilePath +
                ", sampleRate : " +
                configuration.recordSampleRate +
                ", quality:" +
                configuration.recordQuality +
                ", position:" +
                configuration.recordPosition +
                ", cycleTime:" +
                configuration.recordCycleTime
        );
        int ret;
        // An empty path returns 30003 without touching the engine. configuration and its position
        // and cycle time must be non-null, since they are read for the log and the report.
        if (StringUtils.isEmpty(configuration.recordFilePath)) {
            ret = 30003;
        } else if (isValidStatus()) {
            ret =
                mRtcEngine.startAudioRecording(
                    configuration.recordFilePath,
                    configuration.recordSampleRate,
                    configuration.recordQuality,
                    configuration.recordPosition.ordinal(),
                    configuration.recordCycleTime.getValue()
                );
        } else {
            ret = 30005;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("filePath", configuration.recordFilePath);
        map.put("sampleRate", configuration.recordSampleRate);
        map.put("quality", configuration.recordQuality);
        map.put("position", configuration.recordPosition);
        map.put("cycleTime", configuration.recordCycleTime);
        // The event is reported for every outcome, including rejected calls.
        mPluginManager.reportApiEvent("startAudioRecording", ret, map);
        return ret;
    }


    @Override
    public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration relayConfiguration) {
        Trace.i(TAG, "startChannelMediaRelay");
        int ret = 0;
        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> dstConfig = relayConfiguration.getDstMediaInfo();
        // An empty destination map gives 30003 and posts no task.
        if (dstConfig.isEmpty()) {
            ret = 30003;
            Trace.e(TAG, "startChannelMediaRelay error: getDstMediaInfo is empty");
        } else if (mStatus != STATUS_JOINED) {
            Trace.e(TAG, "startChannelMediaRelay error: statue illegal! not join room");
            ret = 30005;
        } else if (mRtcEngine == null) {
            Trace.e(TAG, "startChannelMediaRelay error: engine is null");
            ret = 30005;
        } else if (isAudience()) {
            Trace.e(TAG, "startChannelMediaRelay error: role is audience");
            ret = 30005;
        } else {
            // The list is cleared on the caller's thread before the task is posted. The task then
            // fills it on the room thread.
            mMediaRelayInfo.clear();
            startMediaRelayTask =
                new CancelableTask("startChannelMediaRelay") {
                    @Override
                    public void action() {
                        // State 1 and event 1 with code 0 are posted for this channel's own room
                        // name before any destination is requested.
                        postOnUI(() -> {
                            notifyMediaRelayState(0);
                        });

                        for (String channelName : dstConfig.keySet()) {
                            HttpStack.HttpStackResponse resp = null;
                            RtcServerConfigParser dstConfigParser = null;
                            // 414 is kept when the entry is null or has an empty channel name. 408
                            // means there was no response, 500 means a non-200 HTTP code, and
                            // otherwise the parser's code is used, where only 0 counts as success.
                            int code = 414;
                            final NERtcMediaRelayParam.ChannelMediaRelayInfo singleDst = dstConfig.get(channelName);
                            if (singleDst == null) {
                                Trace.w(TAG, "startChannelMediaRelay singleDst is null");
                            } else if (TextUtils.isEmpty(singleDst.getChannelName())) {
                                Trace.w(TAG, "startChannelMediaRelay singleDst channelName is null");
                            } else {
                                resp = getChannelInfo(singleDst.getChannelToken(), singleDst.getChannelName(), GlobalRef.tryGetLocalUid(singleDst.getChannelUid()), false);
                                Trace.i(TAG, "startChannelMediaRelay get response: " + resp);
                                if (resp == null) {
                                    Trace.e(TAG, "startChannelMediaRelay request error response is null ");
                                    code = 408;
                                } else if (resp.code != 200) {
                                    Trace.e(TAG, "startChannelMediaRelay request error http failed -> " + resp.code);
                                    code = 500;
                                } else {
                                    // http success parse response
                                    dstConfigParser = parserChannelInfo(resp);
                                    code = parseConfigCode(dstConfigParser);
                                }
                            }

                            // Cancellation is checked after each destination's request and before
                            // any callback or list change, so a cancelled task returns without
                            // reporting failures and without calling the engine.
                            if (isCanceled()) {
                                Trace.w(TAG, "startChannelMediaRelay, cancel task");
                                return;
                            }

                            // A failed destination does not stop the loop. It is reported with
                            // state 3 and event 100 and left out of mMediaRelayInfo, while the
                            // remaining destinations are still tried.
                            if (dstConfigParser == null || code != 0) {
                                final int finalCode = code;
                                postOnUI(() -> {
                                    notifyMediaRelayFailure(singleDst, finalCode);
                                });
                                continue;
                            }
                            RTCMediaRelayParam param = new RTCMediaRelayParam();
                            param.setRoomID(dstConfigParser.getConfig().channel);
                            param.setRoomName(singleDst.getChannelName());
                            param.setToken(dstConfigParser.getConfig().token);
                            param.setUserID(GlobalRef.tryGetLocalUid(singleDst.getChannelUid()));
                            mMediaRelayInfo.add(param);
                        }

                        if (isCanceled()) {
                            Trace.w(TAG, "start media relay get channel info success , but task cancel");
                            return;
                        }
                        // This runs on the room thread once every destination has been tried, with
                        // only the destinations that succeeded.
                        int startMediaResult = RtcChannelImpl.this.mRtcEngine.startMediaRelay(mMediaRelayInfo, RtcChannelImpl.this.getChannelId());
                        if (startMediaResult != 0) {
                            Trace.e(TAG, "mRtcEngine.startMediaRelay failed :" + startMediaResult);
                        }
                    }

                    // The main callback takes priority. The channel callback is used only when the
                    // main one is null, so the two never both fire.
                    private void notifyMediaRelayState(int code) {
                        NERtcCallbackEx callbackEx = RtcChannelImpl.this.getMainCallbackEx();
                        if (callbackEx != null) {
                            Trace.i(TAG, "startChannelMediaRelay call onMediaRelayStatesChange state: 1 channelName: " + mRtcLoginParam.getRoomName());
                            callbackEx.onMediaRelayStatesChange(1, mRtcLoginParam.getRoomName());

                            Trace.i(TAG, "startChannelMediaRelay call onMediaRelayReceiveEvent event: 1 code: " + code + " channelName: " + mRtcLoginParam.getRoomName());
                            callbackEx.onMediaRelayReceiveEvent(1, code, mRtcLoginParam.getRoomName());
                        } else {
                            if (mChannelCallback != null) {
                                Trace.i(TAG, "startChannelMediaRelay call onMediaRelayStatesChange state: 1 channelName: " + mRtcLoginParam.getRoomName());
                                mChannelCallback.onMediaRelayStatesChange(1, mRtcLoginParam.getRoomName());

                                Trace.i(TAG, "startChannelMediaRelay call onMediaRelayReceiveEvent event: 1 code: " + code + " channelName: " + mRtcLoginParam.getRoomName());
                                mChannelCallback.onMediaRelayReceiveEvent(1, code, mRtcLoginParam.getRoomName());
                            }
                        }
                    }

                    private void notifyMediaRelayFailure(NERtcMediaRelayParam.ChannelMediaRelayInfo singleDst, int code) {
                        NERtcCallbackEx callbackEx = RtcChannelImpl.this.getMainCallbackEx();
                        if (callbackEx != null) {
                            Trace.i(TAG, "startChannelMediaRelay call onMediaRelayStatesChange state: 3 channelName: " + singleDst.getChannelName());
                            callbackEx.onMediaRelayStatesChange(3, singleDst.getChannelName());

                            Trace.i(TAG, "startChannelMediaRelay call onMediaRelayReceiveEvent event: 100 code: " + code + " channelName: " + singleDst.getChannelName());
                            callbackEx.onMediaRelayReceiveEvent(100, code, singleDst.getChannelName());
                        } else {
                            if (mChannelCallback != null) {
                                Trace.i(TAG, "startChannelMediaRelay call onMediaRelayStatesChange state: 3 channelName: " + singleDst.getChannelName());
                                mChannelCallback.onMediaRelayStatesChange(3, singleDst.getChannelName());

                                Trace.i(TAG, "startChannelMediaRelay call onMediaRelayReceiveEvent event: 100 code: " + code + " channelName: " + singleDst.getChannelName());
                                mChannelCallback.onMediaRelayReceiveEvent(100, code, singleDst.getChannelName());
                            }
                        }
                    }
                };
            postOnRoomThread(startMediaRelayTask);
        }

        // Names are joined in the map's iteration order, each followed by a space. For example,
        // keys "a" and "b" give "a b ".
        HashMap<String, Object> map = new HashMap<>();
        String cnames = "";
        for (String cname : dstConfig.keySet()) {
            cnames += cname;
            cnames += " ";
        }
        map.put("cnames", cnames);
        mPluginManager.reportApiEvent("startChannelMediaRelay", ret, map);
        return ret;
    }


    @Override
    public int startLastmileProbeTest(LastmileProbeConfig lastmileProbeConfig) {
        Trace.i(TAG, "startLastmileProbeTest , " + lastmileProbeConfig);
        if (lastmileProbeConfig == null) {
            mLastmileProbeConfig = new LastmileProbeConfig();
        } else {
            mLastmileProbeConfig = lastmileProbeConfig;
        }

        boolean hasNoDirection = !mLastmileProbeConfig.probeUplink && !mLastmileProbeConfig.probeDownlink;
        // Bitrates must lie between 100000 and 5000000 inclusive in both directions, even when
        // only one direction is probed. For example, 99999 or 5000001 gives 30003.
        boolean isExpectBitRateValid =
            mLastmileProbeConfig.expectedUplinkBitrate >= kMinExpectedBitrate &&
            mLastmileProbeConfig.expectedUplinkBitrate <= kMaxExpectedBitrate &&
            mLastmileProbeConfig.expectedDownlinkBitrate >= kMinExpectedBitrate &&
            mLastmileProbeConfig.expectedDownlinkBitrate <= kMaxExpectedBitrate;
        int ret = 0;
        // The missing probe channel and the no-direction checks run before the bitrate check and
        // call onLastmileProbeFailed. An invalid bitrate returns 30003 without that call.
        if (mRtcChannelManager.getLastmileProbeChannel() == null) {
            Trace.e(TAG, "startLastmileProbeTest: statue illegal, probe Channel not init !");
            onLastmileProbeFailed();
            ret = 30005;
        } else if (hasNoDirection) {
            Trace.e(TAG, "startLastmileProbeTest error: not need to start lastmile probe test !");
            ret = 30003;
            onLastmileProbeFailed();
        } else if (isExpectBitRateValid) {
            // A test that is already running returns 30005 without calling onLastmileProbeFailed.
            if (isLastmileProbeTesting()) {
                Trace.e(TAG, "startLastmileProbeTest error: statue illegal, aleady started !");
                ret = 30005;
            } else if (mStatus != STATUS_NONE) {
                Trace.e(TAG, "startLastmileProbeTest error: statue illegal, aleady started !");
                ret = 30005;
                onLastmileProbeFailed();
            } else if (mRtcEngine == null) {
                Trace.e(TAG, "startLastmileProbeTest error: engine is null");
                onLastmileProbeFailed();
                ret = 30005;
            } else if (mRtcChannelManager.getMainChannel().isJoined()) {
                Trace.e(TAG, "startLastmileProbeTest error: not support last-mile probe test after joined");
                onLastmileProbeFailed();
                ret = 30005;
            } else {
                // Starting the probe moves the status from 1 to 2 and resets the role, the P2P
                // leave flag and the join time, as a join would.
                clearReconnectRunnable();
                mStatus = STATUS_JOINING;
                oldRole = -1;
                //reset user leave flag
                mUserLeaveOnP2P = false;
                //record join channel time
                mCallJoinTimeMs = System.currentTimeMillis();
                String roomCName = "";
                //for probe , clear token
                String roomToken = "";
                probeChannelImpl(roomToken, roomCName, mUserSelf.userId);
            }
        } else {
            Trace.e(TAG, "startLastmileProbeTest: invalid parameters!");
            ret = 30003;
        }

        // This reads mLastmileProbeConfig, which replaced a null argument, so the report never
        // reads the null argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("probeUplink", mLastmileProbeConfig.probeUplink);
        map.put("probeDownlink", mLastmileProbeConfig.probeDownlink);
        map.put("expectedUplinkBitrate", mLastmileProbeConfig.expectedUplinkBitrate);
        map.put("expectedDownlinkBitrate", mLastmileProbeConfig.expectedDownlinkBitrate);

        mPluginManager.reportApiEvent("startLastmileProbeTest", ret, map);
        return ret;
    }


    public int startLocalAudioInternal(int type, boolean publish, String reason) {
        if (mRtcEngine == null) return -1;
        if (isAudience()) {
            Trace.w(TAG, "startLocalAudioInternal err because is audience");
            return 403;
        }
        // The raw engine code is returned without engineCodeToRtcCode, so the caller sees -1 and
        // 403 alongside engine codes.
        int ret = mRtcEngine.startAudio(getChannelId(), type, 4, publish);
        if (ret != 0) {
            Trace.e(TAG, "startLocalAudio failed , ret : " + ret);
        }

        // The record flag is updated only for type 0 and only when the engine succeeded.
        if (type == 0 && ret == 0) {
            updateAudioRecordFlag();
        }

        // -11 from the engine is treated as a missing permission and raised as error 40000.
        if (ret == -11) {
            mPluginManager.reportEvent(new AudioErrorCodeEvent(40000, "start audio but no permission"));
            onError(40000, false);
        }

        // This is committed for every call that reaches the engine, whether it succeeded or
        // failed.
        FunctionEvent.commit(
            type == 0 ? FunctionEvent.FUNCTION_AUDIO : FunctionEvent.FUNCTION_PUB_SUB_AUDIO,
            true,
            "ret: " + ret + " , reason: " + reason,
            mPluginManager
        );

        return ret;
    }


    public int startLoopBackAudioInternal(Intent data, MediaProjection.Callback callback) {
        Trace.i(TAG, "StartLoopBackAudioInternal");
        if (mRtcEngine == null) {
            Trace.e(TAG, "startLoopBackAudio failed rtcEngine is null");
            return 414;
        }
        // A null projection intent gives the same 414 as a missing engine.
        if (data == null) {
            return 414;
        }

        if (isAudience()) {
            Trace.w(TAG, "startLoopBackAudio cancel because is audience");
            return 403;
        }

        int ret = mRtcEngine.startLoopBackAudio(data, callback, getChannelId());
        // This mute call runs whatever the engine returned.
        tryMuteAudioInternal(0);
        return engineCodeToRtcCode(ret);
    }


    @Override
    public int startScreenCapture(
        NERtcScreenConfig screenProfile,
        Intent data,
        MediaProjection.Callback callback
    ) {
        Trace.i(
            TAG,
            "startScreenCapture profile: " +
                screenProfile +
                " intent: " +
                data +
                " callback: " +
                callback +
                " current Role: " +
                mRtcLoginParam.getUserRole()
        );
        int ret;

        if (mRtcEngine == null) {
            Trace.e(TAG, "startScreenCapture sdk uninitialized");
            ret = 30005;
        } else if (mIsVideoBanned) {
            Trace.e(TAG, "startScreenCapture video is banned");
            ret = 30403;
        } else {
            // check if only one can startScreenCapture globally
            RtcChannelImpl screenChannel = mRtcChannelManager.getScreenChannel();
            // Only one channel per manager may capture the screen. The same channel calling again
            // falls through to the isVideoStarted check.
            if (screenChannel != null && screenChannel != this) {
                Trace.i(
                    TAG,
                    "startScreenCapture failed, role : " +
                        mRtcLoginParam.getUserRole() +
                        " channelName: " +
                        mUserSelf.channelName +
                        " , because " +
                        screenChannel.getChannelName() +
                        " has startScreenCapture"
                );
                ret = 30005;
            } else {
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(
                    mUserSelf,
                    "screen-share-default"
                );
                if (videoInfo.isVideoStarted) {
                    Trace.w(
                        TAG,
                        "startScreenCapture cancel because has already startScreenCapture"
                    );
                    ret = 30005;
                } else {
                    checkVideoEncodeConfig(screenProfile);
                    // In status 5, or when the role is not 0, capture is not started. Instead the
                    // intent, callback and config are stored on the video info, it is marked
                    // started, and 0 is returned.
                    if (
                        mStatus != STATUS_REJOING &&
                        mRtcLoginParam.getUserRole() == 0
                    ) {
                        int code = startLocalScreenInternal(
                            screenProfile,
                            data,
                            callback,
                            "startScreenCapture"
                        );
                        ret = engineCodeToRtcCode(code);
                    } else {
                        Trace.w(TAG, "startScreenCapture but is fail over so cache it!");
                        videoInfo.isVideoStarted = true;
                        videoInfo.screenIntent = data;
                        videoInfo.screenCallback = callback;
                        videoInfo.screenConfig = screenProfile;
                        ret = 0;
                    }
                    // save screen channel
                    mRtcChannelManager.setScreenChannel(this);
                }
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        // screenProfile must be non-null, because it is read here for every outcome, including
        // rejected calls.
        map.put("screenProfile", screenProfile.videoProfile);
        mPluginManager.reportApiEvent("startScreenCapture", ret, map);
        return ret;
    }


    public int startVideoPreview() {
        Trace.i(TAG, "startVideoPreview");
        int ret = 0;
        if (mRtcEngine == null) {
            ret = 30005;
            Trace.w(TAG, "startVideoPreview ERR_INVALID_OPERATION");
        } else if (isAudience()) {
            ret = 30005;
            Trace.w(TAG, "startVideoPreview ERR_INVALID_OPERATION");
        } else if (mStatus == STATUS_JOINED) {
            ret = 30005;
            Trace.w(TAG, "startVideoPreview ERR_INVALID_OPERATION");
        } else if (mUserSelf.isVideoPreview) {
            Trace.i(TAG, "startVideoPreview already started!");
        } else {
            // The flag is set before startPreview, so it stays true even when the engine returns
            // an error.
            mUserSelf.isVideoPreview = true;
            // When external video is enabled, the external capturer is created before the preview
            // starts.
            if (mRtcChannelManager.isExternalVideoEnabled()) {
                mRtcChannelManager.createExternalCapturerIfNeeded();
            }
            int result = mRtcEngine.startPreview(mFrontCamera);
            ret = engineCodeToRtcCode(result);
        }

        mPluginManager.reportApiEvent("startVideoPreview", ret);
        return ret;
    }


    public int stopAudioRecording() {
        Trace.i(TAG, "stopAudioRecording ");
        int ret;
        if (isValidStatus()) {
            ret = engineCodeToRtcCode(mRtcEngine.stopAudioRecording());
        } else {
            ret = 30005;
        }
        mPluginManager.reportApiEvent("stopAudioRecording", ret);
        return ret;
    }


    @Override
    public int stopChannelMediaRelay() {
        Trace.i(TAG, "stopChannelMediaRelay");
        if (mStatus != STATUS_JOINED) {
            Trace.e(TAG, "stopChannelMediaRelay error: statue illegal!");
            mPluginManager.reportApiEvent("stopChannelMediaRelay", 30110, null);
            return 30101;
        }
        // The relay list is cleared before the engine call, whatever that call returns.
        mMediaRelayInfo.clear();
        //stop所有媒体通道转发
        int ret = engineCodeToRtcCode(this.mRtcEngine.stopMediaRelay(getChannelId()));
        if (ret != 0) {
            Trace.e(TAG, "stopChannelMediaRelay failed: " + ret);
        }
        mPluginManager.reportApiEvent("stopChannelMediaRelay", ret, null);
        return ret;
    }


    @Override
    public int stopLastmileProbeTest() {
        Trace.i(TAG, "stopLastmileProbeTest");
        // The report status is reset even when the call ends up doing nothing. ret stays 30005
        // when there is no engine or no probe running.
        mLastmileProbeReportStatus = LASTMILE_REPORT_STATUS_NONE;
        int ret = 30005;
        boolean startLoop = false;
        if (mRtcEngine == null) {
            Trace.e(TAG, "stopLastmileProbeTest failed rtcEngine is null");
        } else if (isLastmileProbeTesting()) {
            //clear screen channel if no one stop it
            clearScreenChannelInManager();
            //clear all cancelable task if it has cancelable
            cancelAllCancelableTask();
            //clear mCameraParam
            mCameraParam = null;

            // This is read before mStatus is overwritten below, so it reflects the status at the
            // time of the call.
            startLoop = mStatus == STATUS_JOINING || mStatus == STATUS_SWITCHING;
            int stopCode = 0;
            // In status 1 nothing is stopped in the engine, so stopCode stays 0 and the call
            // returns success.
            if (mStatus != STATUS_NONE) {
                mStatus = STATUS_LEAVEING;
                Trace.i(TAG, "stopLastmileProbeTest call mRtcEngine.stopProbe");
                stopCode = this.mRtcEngine.stopProbe(getChannelId());
                // If stopProbe fails, the status is reset to 1 and a normal leave is posted to the
                // UI thread.
                if (stopCode != 0) {
                    mStatus = STATUS_NONE;
                    postOnUI(() -> leaveRoomNormally());
                }
                Trace.i(
                    TAG,
                    "stopLastmileProbeTest call mRtcEngine.stopProbe return: " +
                    stopCode
                );
            }
            // Screen-cast mode is turned off on every path where a probe test was running.
            HardwareVideoEncoder.setScreenCast(false);
            ret = engineCodeToRtcCode(stopCode);
        }
        // a probe that was still starting counts as stopped
        if (startLoop && ret == 30101) {
            ret = 0;
        }
        mPluginManager.reportApiEvent("stopLastmileProbeTest", ret);
        return ret;
    }


    public int stopLocalAudioInternal(int audioType, String reason) {
        if (mRtcEngine == null) {
            return -1;
        }

        int ret = mRtcEngine.stopAudio(getChannelId(), audioType, 4);

        // The record flag is refreshed only when audio type 0 stopped successfully. The event is
        // reported whether or not the stop succeeded.
        if (audioType == 0 && ret == 0) {
            updateAudioRecordFlag();
        }

        FunctionEvent.commit(audioType == 0 ? FunctionEvent.FUNCTION_AUDIO : FunctionEvent.FUNCTION_PUB_SUB_AUDIO, false, "ret: " + ret + " , reason: " + reason, mPluginManager);

        return ret;
    }


    public int stopLoopBackAudioInternal() {
        if (mRtcEngine == null) {
            Trace.e(TAG, "stopLoopBackAudio failed rtcEngine is null");
            return 414;
        }
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, 0);
        // The second argument is true only when this user has neither published audio nor
        // auto-publish enabled.
        final boolean shouldPublishAudio = audioInfo.isLocalAudioPublished || mConfigParam.isAutoPublishAudio;
        return mRtcEngine.stopLoopBackAudio(getChannelId(), !shouldPublishAudio);
    }


    @Override
    public void stopScreenCapture() {
        Trace.i(TAG, "stopScreenCapture");
        int ret;
        RtcChannelImpl screenChannel = mRtcChannelManager.getScreenChannel();
        // Only the channel that owns screen capture may stop it. When no channel owns it, this
        // channel may also stop it.
        if (screenChannel != null && screenChannel != this) {
            Trace.i(TAG, "stopScreenCapture failed, role : " + mRtcLoginParam.getUserRole() + " channelName: " + mUserSelf.channelName + " , because " + screenChannel.getChannelName() + " has startScreenCapture");
            ret = 30005;
        } else {
            ret = stopLocalScreen();
            // Ownership is cleared even when stopLocalScreen returns an error.
            mRtcChannelManager.setScreenChannel(null);
        }
        mPluginManager.reportApiEvent("stopScreenCapture", ret, null);
    }


    public int stopVideoPreview() {
        Trace.i(TAG, "stopVideoPreview");
        int ret = 0;
        if (mRtcEngine == null || this.mStatus == STATUS_JOINED) {
            Trace.w(TAG, "stopVideoPreview ERR_INVALID_OPERATION");
            ret = 30005;
        } else {
            // The external capturer is released before the preview check, so this also happens
            // when no preview is running.
            if (mRtcChannelManager.isExternalVideoEnabled()) {
                mRtcChannelManager.releaseExternalCapturerIfNeeded();
            }
            if (mUserSelf.isVideoPreview) {
                ret = mRtcEngine.stopPreview();
                // The preview flag is cleared whatever stopPreview returns. When no preview was
                // running, the result stays 0.
                mUserSelf.isVideoPreview = false;
                ret = engineCodeToRtcCode(ret);
            }
        }
        mPluginManager.reportApiEvent("stopVideoPreview", ret);
        return ret;
    }


    @Override
    public int subscribeAllRemoteAudioStreams(boolean subscribe) {
        Trace.i(TAG, "subscribeAllRemoteAudioStream subscribe: " + subscribe);
        int ret = 0;
        // The choice is stored before subscribing, whatever the outcome. A null value means this
        // method was never called.
        mAutoSubscribeAllAudio = subscribe;
        if (mASLEnable) {
            ret = tryEnableAslStream(subscribe);
        } else {
            // With no users the result stays 0. Otherwise it is the result for the last user only,
            // and earlier failures are overwritten.
            for (int i = 0; i < mUserSparseArray.size(); i++) {
                RtcUserInfo userInfo = mUserSparseArray.valueAt(i);
                if (userInfo == null) {
                    Trace.w(TAG, "subscribeAllRemoteAudioStream , but user be removed , i : " + i);
                    continue;
                }
                ret = subscribeSingleUserAllAudio(userInfo, subscribe, true, true);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("subscribe", subscribe);
        mPluginManager.reportApiEvent("subscribeAllRemoteAudioStreams", ret, params);
        return ret;
    }


    @Override
    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        Trace.i(TAG, "subscribeRemoteAudioStream uid: " + uid + " subscribe: " + subscribe);
        int res = subscribeRemoteAudioStreamInternal(uid, 0, subscribe);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("subscribe", subscribe);
        mPluginManager.reportApiEvent("subscribeRemoteAudioStream", res, params);
        return res;
    }


    @Override
    public int subscribeRemoteSubStreamAudio(long uid, boolean subscribe) {
        Trace.i(TAG, "subscribeRemoteSubStreamAudio uid: " + uid + " subscribe: " + subscribe);
        int res = subscribeRemoteAudioStreamInternal(uid, 1, subscribe);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("subscribe", subscribe);
        mPluginManager.reportApiEvent("subscribeRemoteSubStreamAudio", res, params);
        return res;
    }


    @Override
    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        Trace.i(TAG, "subscribeRemoteSubStreamVideo uid: " + uid + " subscribe: " + subscribe);
        int ret = 0;
        boolean isValidStatus = isValidStatus();
        if (isValidStatus) {
            RtcUserInfo userInfo = mUserSparseArray.get(uid);
            ret = userInfo != null ? 0 : 30105;
            RtcUserInfo.VideoInfo streamInfo = userInfo != null ? getVideoInfo(userInfo, "screen-share-default") : null;
            if (streamInfo != null && streamInfo.isVideoSubscribed != subscribe) {
                if (streamInfo.isVideoStarted) {
                    String sourceId = streamInfo.sourceId;
                    if (subscribe == true) {
                        ret = subscribeVideoInner(userInfo, sourceId, streamInfo.subProfile, true);
                    } else {
                        ret = unsubscribeVideoInner(userInfo, sourceId, true);
                    }
                }
                streamInfo.isVideoSubscribed = subscribe;
                streamInfo.isVideoManualUnSub = !subscribe;
            }
        } else {
            Trace.e(TAG, "subscribeRemoteSubStreamVideo ERR_INVALID_OPERATION");
            ret = 30005;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("subscribe", subscribe);
        mPluginManager.reportApiEvent("subscribeRemoteSubStreamVideo", ret, params);
        return ret;
    }


    @Override
    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        Trace.i(TAG, "subscribeRemoteVideoStream uid: " + uid + " streamType: " + streamType + " subscribe: " + subscribe);
        // The uid is normalized before the lookup, so the lookup and the report use the checked
        // value.
        uid = NERtcImpl.checkUid(uid);
        int ret = 0;
        boolean isValidStatus = isValidStatus();
        if (isValidStatus) {
            RtcUserInfo userInfo = mUserSparseArray.get(uid);
            ret = userInfo != null ? 0 : 30105;
            RtcUserInfo.VideoInfo streamInfo = userInfo != null ? getVideoInfo(userInfo, "video-default") : null;
            // Low maps to profile 1 and every other type, including null, maps to 4.
            int subProfile = streamType == NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow ? 1 : 4;
            // A change in either the subscription flag or the profile counts as a change. When the
            // stream has not started, only the stored state is updated, so it can be applied once
            // the stream starts.
            if (streamInfo != null && (streamInfo.isVideoSubscribed != subscribe || subProfile != streamInfo.subProfile)) {
                if (streamInfo.isVideoStarted) {
                    String sourceId = streamInfo.sourceId;
                    if (subscribe == true) {
                        ret = subscribeVideoInner(userInfo, sourceId, subProfile, true);
                    } else {
                        ret = unsubscribeVideoInner(userInfo, sourceId, true);
                    }
                    // This reports streamInfo.subProfile before the assignment below updates it.
                    FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO_SUB, subscribe, String.valueOf(streamInfo.subProfile), uid, mPluginManager);
                }
                streamInfo.subProfile = subProfile;
                streamInfo.isVideoSubscribed = subscribe;
                streamInfo.isVideoManualUnSub = !subscribe;
            }
        } else {
            Trace.e(TAG, "subscribeRemoteVideoStream ERR_INVALID_OPERATION");
            ret = 30005;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        if (subscribe) params.put("streamType", streamType != null ? streamType.ordinal() : 0);
        params.put("subscribe", subscribe);
        mPluginManager.reportApiEvent("subscribeRemoteVideoStream", ret, params);
        return ret;
    }


    public int subscribeSingleUserAllAudio(final RtcUserInfo userInfo, boolean subscribe,
                                           boolean sub, boolean isAutoSub) {
        // Returns -1 when the user has no audio streams. Otherwise it returns the result of the
        // last stream processed. sub is used only when subscribing and isAutoSub only when
        // unsubscribing.
        int ret = -1;
        for (int i = 0; i < userInfo.audioMap.size(); i++) {
            RtcUserInfo.AudioInfo streamInfo = userInfo.audioMap.valueAt(i);
            if (streamInfo == null) {
                continue;
            }
            if (subscribe) {
                ret = subscribeAudioInner(userInfo.userId, streamInfo, sub);
            } else {
                ret = unsubscribeAudioInner(userInfo.userId, streamInfo, isAutoSub);
            }
        }
        return ret;
    }


    public int switchCamera() {
        Trace.i(TAG, "switchCamera");
        RtcChannelImpl videoChannel = mRtcChannelManager.getVideoChannel();
        if (videoChannel != null && videoChannel != this) {
            Trace.i(TAG, "switchCamera, role : " + mRtcLoginParam.getUserRole() + " channelName: " + mUserSelf.channelName + " failed, because " + videoChannel.getChannelName() + " has enable audio");
            mPluginManager.reportApiEvent("switchCamera", 30005);
            return engineCodeToRtcCode(30005);
        }
        int ret = 30005;
        if(mRtcEngine != null) {
            if (mRtcChannelManager.isExternalVideoEnabled()) {
                Trace.w(TAG, "switchCamera in externalVideoSource mode so cancel");
                mPluginManager.reportApiEvent("switchCamera", 30005);
                return engineCodeToRtcCode(30005);
            }
            if (this.mStatus == STATUS_JOINING) {
                Trace.w(TAG, "switchCamera on joining so cancel");
                mPluginManager.reportApiEvent("switchCamera", 30005);
                return engineCodeToRtcCode(30005);
            }
            RtcUserInfo.VideoInfo streamInfo = getVideoInfo(mUserSelf, "video-default");
            // With status 3 the engine switches the live camera, so the local video stream must
            // already be started. In any other status the preview is restarted on the opposite
            // camera instead, so a preview must be running.
            if (mStatus == STATUS_JOINED) {
                if (!streamInfo.isVideoStarted) {
                    Trace.w(TAG, "switchCamera video not started so cancel");
                    mPluginManager.reportApiEvent("switchCamera", 30005);
                    return engineCodeToRtcCode(30005);
                }
                ret = mRtcEngine.switchCamera();
            } else {
                if (!mUserSelf.isVideoPreview) {
                    Trace.w(TAG, "switchCamera preview not started so cancel");
                    mPluginManager.reportApiEvent("switchCamera", 30005);
                    return engineCodeToRtcCode(30005);
                }
                mRtcEngine.stopPreview();
                ret = mRtcEngine.startPreview(!mFrontCamera);
            }
            // mFrontCamera flips only when the switch succeeded, so a failed switch leaves the
            // mirror setting and later position checks on the old camera.
            if (ret == 0) {
                mFrontCamera = !mFrontCamera;
            }
            IVideoRender streamRender = streamInfo.videoRender;
            if (streamRender != null) {
                mRtcEngine.setLocalVideoRender(streamRender);
                // The mirror is set after the flip, so it follows the camera now in use and only
                // applies to the front camera.
                streamRender.setMirror(mConfigParam.isLocalFrontPreviewMirror && mFrontCamera);
            }
            mCameraParam = null;
        }
        mPluginManager.reportApiEvent("switchCamera", ret);
        return engineCodeToRtcCode(ret);
    }


    public int switchCameraPosition(int cameraPosition) {
        Trace.i(TAG, "switchCameraPosition："+ cameraPosition);
        int ret;
        // Camera switching is not available with an external video source.
        if (mRtcEngine != null && mRtcChannelManager.isExternalVideoEnabled()) {
            Trace.w(TAG, "switchCameraPosition in externalVideoSource mode so cancel");
            mPluginManager.reportApiEvent("switchCameraPosition", 30005);
            return engineCodeToRtcCode(30005);
        }
        // Position 1 on the front camera, or 0 on the back camera, returns 0 without switching.
        // Any other value, including values other than 0 and 1, calls switchCamera, which also
        // reports its own event.
        if ((cameraPosition == 1 && mFrontCamera)
                || cameraPosition == 0 && !mFrontCamera){
           ret = 0;
        }else{
           ret = switchCamera();
        }
        mPluginManager.reportApiEvent("switchCameraPosition", ret);
        return engineCodeToRtcCode(ret);
    }


    public int switchChannel(String token, String channelName) {
        Trace.i(TAG, "switchChannel , name : " + channelName);
        int code = 0;
        // The checks run in this order, so the first failing one sets the code. Only an audience
        // member in status 3 can switch, and only to a channel not already created.
        if (TextUtils.isEmpty(channelName)) {
            code = 30003;
        } else if (isLastmileProbeTesting()) {
            Trace.w(TAG, "switchChannel: switchChannel when last-mile probe testing!");
            code = 30005;
        } else if (mStatus != STATUS_JOINED) {
            code = 30109;
        } else if (!isAudience()) {
            code = 403;
        } else if (mRtcChannelManager.isChannelCreated(channelName)) {
            code = 30100;
        } else if (mConfigParam.isUserEnable1V1Mode) {
            code = 30004;
        }
        if (code == 0) {
            switchChannelImpl(token, channelName, GlobalRef.localUid);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cname", channelName);
        mPluginManager.reportApiEvent("switchChannel", code, params);
        return code;
    }


    @Override
    public int takeLocalSnapshot(NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
        Trace.i(TAG, "takeLocalSnapshot streamType: " + streamType + " callback: " + callback);
        if (mRtcEngine == null) {
            Trace.e(TAG, "takeLocalSnapshot failed rtcEngine is null");
            return 30005;
        }
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ? "video-default" : "screen-share-default");
        // A snapshot is allowed when either the preview is running or the stream has started.
        // Every type other than main uses the screen-share stream.
        if (!mUserSelf.isVideoPreview && !videoInfo.isVideoStarted) {
            Trace.e(TAG, "takeLocalSnapshot video not started!");
            return 30005;
        }
        // For a local snapshot, both the uid and the channel argument are 0.
        mRtcEngine.takeSnapshot(0L, videoInfo.sourceId, (data, width, height, orientation) -> takeSnapshot(callback, data, width, height, orientation), 0L);
        return 0;
    }


    @Override
    public int takeRemoteSnapshot(long uid, NERtcVideoStreamType streamType, NERtcTakeSnapshotCallback callback) {
        Trace.i(TAG, "takeRemoteSnapshot uid: " + uid + " streamType: " + streamType + " callback: " + callback);
        if (mRtcEngine == null) {
            Trace.e(TAG, "takeRemoteSnapshot failed rtcEngine is null");
            return 30005;
        }
        String sourceId = streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ? "video-default" : "screen-share-default";
        int videoType = parseVideoTypeFromSourceId(sourceId);
        // A user or stream that cannot be found is treated the same as a stream that has not
        // started.
        RtcUserInfo.VideoInfo info = findVideoInfo(uid, videoType);
        if (info == null || !info.isVideoStarted) {
            Trace.e(TAG, "takeRemoteSnapshot video not started!");
            return 30005;
        }
        mRtcEngine.takeSnapshot(uid, info.sourceId, (data, width, height, orientation) -> onSnapshotResult(callback, data, width, height, orientation), getChannelId());
        return 0;
    }


    public int tryMuteAudioInternal(int audioType) {
        if (mRtcEngine == null) {
            return 30005;
        }
        int ret = 0;
        // Mute is sent to the engine only when this user's stored state says muted. Otherwise the
        // method returns 0 without calling the engine.
        if (getAudioInfo(mUserSelf, audioType).isAudioMuted) {
            ret = mRtcEngine.muteAudio(getChannelId(), audioType);
            Trace.i(TAG, "muteAudio , ret : " + ret);
        }
        return ret;
    }


    public class ReconnectRunnable extends CancelableTask {
        private int reconnectReason;

        public ReconnectRunnable(String tag, int reason) {
            super(tag);
            this.reconnectReason = reason;
        }

        @Override
        public void action() {
            if (mRtcEngine == null) {
                Trace.w(TAG, "ReconnectRunnable but mRtcEngine is null ");
                return;
            }

            // Only the first attempt of a reconnect run reports onReconnectingStart; later retries
            // find mStatus already 5 and stay silent. The main callback is preferred, and the
            // channel callback is used only when there is no main callback.
            if (mStatus != STATUS_REJOING) {
                NERtcCallbackEx nertcCallbackEx = getMainCallbackEx();
                if (nertcCallbackEx != null) {
                    Trace.i(TAG, "start reconnect call onReconnectingStart to app");
                    nertcCallbackEx.onReconnectingStart();
                } else if (null != mChannelCallback) {
                    Trace.i(TAG, "start reconnect call onReconnectingStart to app cid: " + getChannelId() + " uid: " + mUserSelf.userId);
                    mChannelCallback.onReconnectingStart(getChannelId(), mUserSelf.userId);
                }
            }

            // The index is captured before updateServerParam so the log below can show both the
            // server used and the one chosen next.
            int index = tryServerIndex;
            updateServerParam(false);

            // The engine is checked again because updateServerParam runs between the first check
            // and the join.
            if (mStatus == STATUS_LEAVEING || mStatus == STATUS_NONE ||
                    null == mRtcEngine) {
                Trace.w(TAG, "almost to join or switch , but stats is :" + mStatus);
                return;
            }

            // Each attempt gets a fresh session id, hashed from room id, user id and the current
            // time, so two retries never share one.
            mRtcLoginParam.setSessionId(MD5.md5(String.valueOf(mRtcLoginParam.getRoomID()) +
                    mRtcLoginParam.getUserID() + System.currentTimeMillis()));

            // Cancellation is checked before mStatus changes, so a cancelled task leaves the
            // status as it found it.
            if (isCanceled()) {
                Trace.w(TAG, "almost to join or switch , but task canceled ");
                return;
            }

            // The status is set to 5 before joining, so a retry posted meanwhile skips the
            // onReconnectingStart call.
            mStatus = STATUS_REJOING;
            rejoinReason = reconnectReason;
            int ret = joinRoomInternal();
            mRtcEngine.setSpeakerphoneOn(GlobalRef.isSpeakerphoneOn);
            if (ret == 0 && mMainChannelObserver != null) {
                mMainChannelObserver.resetEngineConfig();
            }
            Trace.i(TAG, "ReconnectRunnable  , use index : " + index + " , next index: " + tryServerIndex
                    + ", count: " + tryCount + " , ret : " + ret + " , reason : " + rejoinReason);
            // A disconnect with 30015 is reported only when this attempt failed and no server
            // retries remain. While retries remain, the reconnect start time is reset for the next
            // round.
            if (ret != 0 && isServerRetryUseUp()) {
                callOnDisconnect(30015);
            } else if (!isServerRetryUseUp()) {
                mReconnectStartTime = System.currentTimeMillis();
            }


            // This counts every attempt that reached joinRoomInternal, whether it succeeded or
            // failed.
            tryCount++;

        }
    }


    /**
     * The runnable is dropped without notice when there is no UI handler.
     */
    private void postOnUI(Runnable r, int delayMs) {
        if (mUIHandler != null) {
            mUIHandler.postDelayed(r, delayMs);
        }
    }



    @Override
    public int sendSEIMsg(String message) {
        // The call is counted before validation, so rejected calls are counted too.
        mApiCounter.addCount(ApiCounter.INDEX_sendSEIMsg);
        // An empty message fails with 30003 before the status is checked with 30005.
        if (StringUtils.isEmpty(message)) {
            Trace.e(TAG, "sendSEIMsg ENGINE_ERROR_INVALID_PARAM");
            return 30003;
        }
        if (!isValidStatus()) {
            Trace.e(TAG, "sendSEIMsg ERR_INVALID_OPERATION");
            return 30005;
        }
        return mRtcEngine.sendSEIMsg(message, false, getChannelId());
    }


    @Override
    public int updateChannelMediaRelay(
            NERtcMediaRelayParam.ChannelMediaRelayConfiguration channelMediaRelayConfiguration) {
        Trace.i(TAG, "updateChannelMediaRelay");
        int errorCode = 0;
        final Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> newDstInfo =
                channelMediaRelayConfiguration.getDstMediaInfo();

        // The checks run in order: empty destinations give 30003, and a wrong status, no engine or
        // the audience role give 30005. Only the first failing check is logged.
        if (newDstInfo.isEmpty()) {
            errorCode = 30003;
            Trace.e(TAG, "updateChannelMediaRelay error: getDstMediaInfo is empty");
        } else if (mStatus != STATUS_JOINED) {
            errorCode = 30005;
            Trace.e(TAG, "updateChannelMediaRelay error: statue illegal!");
        } else if (mRtcEngine == null) {
            errorCode = 30005;
            Trace.e(TAG, "updateChannelMediaRelay error: engine is null");
        } else if (isAudience()) {
            errorCode = 30005;
            Trace.e(TAG, "updateChannelMediaRelay error: role is audience");
        } else {
            // The relay list is cleared at once, and the posted task rebuilds it from the
            // destinations that resolve.
            mMediaRelayInfo.clear();
            CancelableTask task = new CancelableTask("updateChannelMediaRelay") {
                // Sends state 1 and event 1 with the given code, to the main callback if present,
                // otherwise to the channel callback.
                private void notifyMediaRelayState(int code) {
                    NERtcCallbackEx nertcCallbackEx = getMainCallbackEx();
                    if (nertcCallbackEx != null) {
                        Trace.i(TAG, "updateChannelMediaRelay call onMediaRelayStatesChange state: " + 1
                                + " channelName: " + mRtcLoginParam.getRoomName());
                        nertcCallbackEx.onMediaRelayStatesChange(1, mRtcLoginParam.getRoomName());
                        Trace.i(TAG, "updateChannelMediaRelay call onMediaRelayReceiveEvent event: " + 1 + " code: " + code
                                + " channelName: " + mRtcLoginParam.getRoomName());
                        nertcCallbackEx.onMediaRelayReceiveEvent(1, code, mRtcLoginParam.getRoomName());
                    } else if (null != mChannelCallback) {
                        Trace.i(TAG, "updateChannelMediaRelay call onMediaRelayStatesChange state: " + 1
                                + " channelName: " + mRtcLoginParam.getRoomName());
                        mChannelCallback.onMediaRelayStatesChange(1, mRtcLoginParam.getRoomName());
                        Trace.i(TAG, "updateChannelMediaRelay call onMediaRelayReceiveEvent event: " + 1 + " code: " + code
                                + " channelName: " + mRtcLoginParam.getRoomName());
                        mChannelCallback.onMediaRelayReceiveEvent(1, code, mRtcLoginParam.getRoomName());
                    }
                }

                // Sends state 3 and event 100 for one destination, using the same callback choice
                // as notifyMediaRelayState.
                private void notifyMediaRelayFailure(NERtcMediaRelayParam.ChannelMediaRelayInfo singleDst, int code) {
                    NERtcCallbackEx nertcCallbackEx = getMainCallbackEx();
                    if (nertcCallbackEx != null) {
                        Trace.i(TAG, "updateChannelMediaRelay call onMediaRelayStatesChange state: " + 3
                                + " channelName: " + singleDst.getChannelName());
                        nertcCallbackEx.onMediaRelayStatesChange(3, singleDst.getChannelName());
                        Trace.i(TAG, "updateChannelMediaRelay call onMediaRelayReceiveEvent event: " + 100 + " code: " + code
                                + " channelName: " + singleDst.getChannelName());
                        nertcCallbackEx.onMediaRelayReceiveEvent(100, code, singleDst.getChannelName());
                    } else if (null != mChannelCallback) {
                        Trace.i(TAG, "updateChannelMediaRelay call onMediaRelayStatesChange state: " + 3
                                + " channelName: " + singleDst.getChannelName());
                        mChannelCallback.onMediaRelayStatesChange(3, singleDst.getChannelName());
                        Trace.i(TAG, "updateChannelMediaRelay call onMediaRelayReceiveEvent event: " + 100 + " code: " + code
                                + " channelName: " + singleDst.getChannelName());
                        mChannelCallback.onMediaRelayReceiveEvent(100, code, singleDst.getChannelName());
                    }
                }

                @Override
                public void action() {
                    postOnUI(() -> notifyMediaRelayState(0));
                    for (String s : newDstInfo.keySet()) {
                        RtcServerConfigParser config = null;
                        HttpStack.HttpStackResponse response = null;
                        NERtcMediaRelayParam.ChannelMediaRelayInfo singleDst = newDstInfo.get(s);
                        // 414 remains the failure code when the entry is null or has no channel
                        // name; 408 means no response and 500 means a non-200 HTTP status.
                        int code = 414;
                        if (singleDst == null) {
                            Trace.w(TAG, "updateChannelMediaRelay singleDst is null");
                        } else if (TextUtils.isEmpty(singleDst.getChannelName())) {
                            Trace.w(TAG, "updateChannelMediaRelay singleDst channelName is null");
                        } else {
                            response = getChannelInfo(singleDst.getChannelToken(),
                                    singleDst.getChannelName(),
                                    GlobalRef.tryGetLocalUid(singleDst.getChannelUid()),
                                    false);
                            Trace.i(TAG, "updateChannelMediaRelay get response: " + response);
                            if (response == null) {
                                Trace.e(TAG, "updateChannelMediaRelay request error response is null ");
                                code = 408;
                            } else if (response.code != 200) {
                                Trace.e(TAG, "updateChannelMediaRelay request error http failed" + " -> " + response.code);
                                code = 500;
                            } else {
                                config = parserChannelInfo(response);
                                code = parseConfigCode(config);
                            }
                        }

                        // Checked after each blocking request, so a cancelled task neither adds
                        // entries nor reports failures for the rest.
                        if (isCanceled()) {
                            Trace.w(TAG, "updateChannelMediaRelay, cancel task");
                            return;
                        }

                        // Only destinations that parsed with code 0 join the relay list; each
                        // failed one is reported on its own.
                        if (config != null && code == 0) {
                            RTCMediaRelayParam mediaRelayParam = new RTCMediaRelayParam();
                            mediaRelayParam.setRoomID(config.getConfig().channel);
                            mediaRelayParam.setRoomName(singleDst.getChannelName());
                            mediaRelayParam.setToken(config.getConfig().token);
                            mediaRelayParam.setUserID(GlobalRef.tryGetLocalUid(singleDst.getChannelUid()));
                            mMediaRelayInfo.add(mediaRelayParam);
                        } else {
                            final int failCode = code;
                            postOnUI(() -> notifyMediaRelayFailure(singleDst, failCode));
                        }
                    }

                    if (isCanceled()) {
                        Trace.w(TAG, "update media relay get channel info success , but task cancel");
                        return;
                    }

                    // Called with whatever destinations succeeded, which may be an empty list.
                    int ret = mRtcEngine.updateMediaRelay(mMediaRelayInfo, getChannelId());
                    if (ret != 0) {
                        Trace.e(TAG, "updateMediaRelay failed: " + ret);
                    }
                }
            };
            updateMediaRelayTask = task;
            postOnRoomThread(task);
        }

        // The API event is reported even when validation failed, with the names joined by spaces,
        // for example "a b ".
        HashMap<String, Object> params = new HashMap<>();
        String cnames = "";
        for (String cname : newDstInfo.keySet()) {
            cnames += cname + " ";
        }
        params.put("cnames", cnames);
        mPluginManager.reportApiEvent("updateChannelMediaRelay", errorCode, params);

        return errorCode;
    }


    public void updateConfigParam(RtcConfigParam config) {
        RtcChannelImpl videoChannel = mRtcChannelManager.getVideoChannel();
        // mirrorChanged is true when the front-preview mirror flag differs from the current config,
        // and only the manager's video channel reverts its mirror.
        boolean mirrorChanged = config.isLocalFrontPreviewMirror != mConfigParam.isLocalFrontPreviewMirror;
        boolean resetMirror = mirrorChanged && videoChannel == this;
        // The auto-start and auto-publish flags are carried over from the old config, so this update
        // never changes them.
        boolean autoStartMainAudio = mConfigParam.isAutoStartMainAudio;
        boolean autoStartVideo = mConfigParam.isAutoStartVideo;
        boolean autoPublish = mConfigParam.isAutoPublishAudio;
        mConfigParam = new RtcConfigParam(config);
        mConfigParam.isAutoStartMainAudio = autoStartMainAudio;
        mConfigParam.isAutoPublishAudio = autoPublish;
        mConfigParam.isAutoStartVideo = autoStartVideo;

        // Crypto settings are copied into the login param, which later joins use.
        mRtcLoginParam.setEnableCrypto(mConfigParam.enableCrypto);
        mRtcLoginParam.setCryptoType(mConfigParam.cryptoType);
        mRtcLoginParam.setCryptoKey(mConfigParam.cryptoKey);
        if (resetMirror) {
            revertLocalVideoMirror();
        }
    }


    @Override
    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo taskInfo, UpdateLiveTaskCallback callback) {
        Trace.i(TAG, "updateLiveStreamTask taskInfo: " + taskInfo + " callback: " + callback);
        int code = 0;
        if (!isValidStatus()) {
            Trace.e(TAG, "updateLiveStreamTask  ERR_INVALID_OPERATION");
            code = 30005;
        } else if (mRtcLoginParam.isP2pMode()) {
            Trace.e(TAG, "updateLiveStreamTask  p2p mode");
            code = 30005;
        } else {
            // An audience role gives 403 instead of 30005.
            if (isAudience()) {
                Trace.e(TAG, "updateLiveStreamTask  role error , current is audience ");
                code = 403;
            }
        }

        // Any error code goes to the helper together with the task and callback rather than being
        // returned here directly.
        return LiveTaskHelper.updateLiveStreamTask(getRoomServerUrl(), code,
                getRoomServerToken(),
                mRtcLoginParam.getRoomID(), taskInfo, callback, mPluginManager);
    }


    @Override
    public void onStatsReport(String statsReport) {
    }


    public class NERtcRendererEvents implements RendererCommon.RendererEvents {
        private final long uid;
        private final int videoType;
        private RtcUserInfo.VideoInfo videoInfo;

        public NERtcRendererEvents(long uid, int videoType) {
            super();
            this.uid = uid;
            this.videoType = videoType;
        }

        @Override
        public void onFirstFrameRendered() {

        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

        }

        @Override
        public void onReceivedFps(int toRenderFps) {
            // The video info is looked up lazily and cached, and the lookup repeats on each
            // callback until it is found.
            if (videoInfo == null) {
                videoInfo = findVideoInfo(uid, videoType);
            }
            if (videoInfo != null){
                videoInfo.toRenderFps = toRenderFps;
            }
        }

        @Override
        public void onRendererFps(int renderFps) {
            if (videoInfo == null) {
                videoInfo = findVideoInfo(uid, videoType);
            }
            if (videoInfo != null){
                videoInfo.renderFps = renderFps;
            }
        }
    }
}
