package com.netease.lava.nertc.impl.channel;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.impl.SharedThread;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.interact.proxy.CloudProxyParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.channel.LoginEvent;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtcNetworkProxy;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink,
        ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver,
        VideoViewActionListener {

    private String TAG = "RtcChannelImpl";

    //region 加入房间、登录
    private volatile int mStatus = 1;

    private CancelableTask mReconnectRunnable;
    private CancelableTask probeChannelTask;

    private int tryServerIndex = 0;

    private int tryCount = 0;

    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();

    private int serverType = 0;

    private boolean useQuicConfig = true;

    private String mMediaServer;

    private RtcConfig rtcConfig;
    //endregion

    private RTCRecordParam mRecordParam;

    private final Handler mUIHandler;

    private final NERtcNetworkProxy mNetworkProxy = null;

    private int mCameraType = 1;

    private RTCAudioProcessingParam mCompatAPMParams = null;

    public final RtcUserInfo mUserSelf = new RtcUserInfo();

    private final NERtcServerAddresses mServerAddress;

    private LastmileProbeConfig mLastmileProbeConfig;

    private RtcConfigParam mConfigParam;

    private final RtcChannelManager mRtcChannelManager;

    /**
     * 缓存服务器标记的 code
     */
    private int serverIpMarkCode = 0;

    private ILavaRtcEngine mRtcEngine;

    private MainChannelObserver mMainChannelObserver;

    private volatile int mCallbackStatus;

    private CloudProxyParser mCloudProxyParser;

    private long mSignalTimeElapsed;

    private long mCallJoinTimeMs;
    /**
     * 服务端配置是否开启 ASL
     */
    private boolean qosConfigTurnOnASL;
    /**
     * 是否启用 ASL
     */
    private volatile boolean mASLEnable;

    private final PluginManager mPluginManager;

    private String mCurrentSessionId;

    private boolean mIsAudioBanned = false;

    /**
     * 切换的房间名称
     */
    private String mSwitchChannelName;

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

    private void postOnMediaRightChange(boolean audioAuth, boolean videoAuth) {
        postOnUI(() -> notifyMediaRightChange(audioAuth, videoAuth));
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
    private void postReconnectRunnable(int delayTime) {
        // Cancels and unposts the previous reconnect task so that only one is ever pending.
        if (mReconnectRunnable != null) {
            mReconnectRunnable.cancel();
            removeCallbacksOnUI(mReconnectRunnable);
        }
        mReconnectRunnable = new ReconnectRunnable(("Reconnect"), delayTime);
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
    private void processAudioRight(long uid, boolean audioAccess) {
        // Stops local audio only on the first true call. Further true calls do nothing until a
        // false call clears mIsAudioBanned.
        if (audioAccess && !mIsAudioBanned) {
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
    private void processGetChannelInfoFailedWhenJoin(String cname, int code, int type, String errorDesc) {
        NetworkMonitorAutoDetect.ConnectionType connectionType = NetworkMonitor.getInstance().getCurrentConnectionType();
        // Status returns to 1 before the failure is reported, so later success callbacks are
        // rejected by the status gate.
        mStatus = 1;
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
                type,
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
        if (mStatus != 4 && mStatus != 1 && mRtcEngine != null) {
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
            mStatus = 1;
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

        // Stats are delivered every 2000 ms.
        mRtcEngine.setStatsInterval(2000, getChannelId());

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
        if (mStatus == 4
                || mStatus == 1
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
}
