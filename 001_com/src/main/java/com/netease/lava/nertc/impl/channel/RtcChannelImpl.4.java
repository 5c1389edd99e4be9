package com.netease.lava.nertc.impl.channel;
import android.os.Looper;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.LavaRtcView;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCPublishMediaInfo;
import com.netease.lava.api.model.RTCUserInfo;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.channel.AudioVideoBannedEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.network.NetworkChangeEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.util.ArrayList;
import java.util.List;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink,
        ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver,
        VideoViewActionListener {
    private String TAG = "RtcChannelImpl";
    private NERtcCallback mMainCallback;
    private NERtcChannelCallback mChannelCallback;

    /**
     * Starts at 1, and failed joins reset it to 1. The reconnect paths act only when it is 3.
     */
    private volatile int mStatus = 1;
    private String mSwitchChannelName;

    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;

    private ILavaRtcEngine mRtcEngine;
    private final PluginManager mPluginManager;
    private StatisticBean mStatisticCur;

    private boolean mUserLeaveOnP2P = false;

    private RtcConfig rtcConfig;
    private int tryServerIndex = 0;
    private int tryCount = 0;

    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();

    private String mCurrentSessionId;
    private CancelableTask joinChannelTask;

    private RtcConfigParam mConfigParam;
    private boolean useQuicConfig = true;

    private Boolean mAutoSubscribeAllAudio = null;

    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    private boolean qosConfigTurnOnASL;
    private volatile boolean mASLEnable;

    private boolean mIsAudioBanned = false;
    private boolean mIsVideoBanned = false;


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

        ThreadUtils.runOnUiThread(() -> initRender2(remoteUid, streamType, render));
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
            lavaRtcView.setReportFpsInterval(6000L);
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
        return tryCount < 3 ? false : true;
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
                        mStatus = 1;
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
                    mStatus = 1;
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
        String ss = turn.get(0);
        Trace.i(TAG, "markServerIP firstIp: " + ss);
        int index = ss.indexOf(":");
        if (index != -1) {
            ss = ss.substring(0, index);
        }
        return ss.hashCode();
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
                if (mStatus == 3) {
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
    private void handleDisconnect2(int code) {
        stopVideoForReconnect();
        if (mUserLeaveOnP2P && code != 0) {
            Trace.i(TAG, "received onDisconnect reason: " + code + " but first received onUserLeave so call onLeaveChannel LOCAL_ERROR_CHANNEL_CLOSED");
            dealLeaveRoom(30207, true, true);
        } else if (code == -204 || code == -205) {
            if (isServerRetryUseUp()) {
                Trace.i(TAG, "reconnect server use up , so call disconnect");
                callOnDisconnect(engineCodeToRtcCode(code));
            } else if (mStatus == 3) {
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
}
