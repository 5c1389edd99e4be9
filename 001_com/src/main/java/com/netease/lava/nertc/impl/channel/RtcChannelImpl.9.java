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
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.api.model.RTCUrlParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.interact.proxy.CloudProxyParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.channel.SwitchChannelEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.VideoViewActionListener;
import java.util.ArrayList;
import java.util.List;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink, ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver, VideoViewActionListener {
    private String TAG = "RtcChannelImpl";

    private final RtcChannelManager mRtcChannelManager;

    private long mCallJoinTimeMs;
    private long mSignalTimeElapsed;
    /**
     * 频道当前的状态
     */
    private volatile int mStatus = 1;

    /**
     * 频道配置参数
     */
    private RtcConfigParam mConfigParam;

    private int tryServerIndex = 0;
    /**
     * asl 开关
     */
    private volatile boolean mASLEnable;

    /**
     * 登陆首包参数
     */
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    /**
     * 媒体服务器地址的类型：0 为 websocket，1 为 quic
     */
    private int serverType = 0;
    /**
     * 最终连接的媒体服务器地址
     */
    private String mMediaServer;

    /**
     * 引擎实例
     */
    private ILavaRtcEngine mRtcEngine;
    private final NERtcServerAddresses mServerAddress;
    private RtcConfig rtcConfig;
    public ArrayList<RTCUrlParam> mInitialPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mJoinFailedPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mSuccPingList = new ArrayList<>();

    private CloudProxyParser mCloudProxyParser;
    private NERtcChannelCallback mChannelCallback;
    private CancelableTask switchChannelTask;
    private final PluginManager mPluginManager;
    public final RtcUserInfo mUserSelf = new RtcUserInfo();

    /**
     * 远端用户的信息缓存
     */
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();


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
        int statusBeforeLava = mStatus;
        // 切换频道中
        mStatus = 6;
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
                        mStatus = statusBeforeLava;
                        Trace.e(TAG, "switchChannelImpl engine is null");
                        return;
                    }
                    // Status 1 or 4 while the request was running means the switch no longer
                    // applies. Nothing is sent to the engine or reported.
                    if (mStatus == 4 || mStatus == 1) {
                        Trace.w(TAG, "try switch channel , but stats is :" + mStatus);
                        return;
                    }

                    // On a failed lookup the engine is still told to switch, with channel id 0.
                    int errTmp = mRtcEngine.switchChannel(0, channelName, mRtcLoginParam.getSessionId(), false, getChannelId());
                    if (errTmp != 0) {
                        // The old status is restored only if nothing else changed it during the
                        // switch.
                        if (mStatus == 6) {
                            mStatus = statusBeforeLava;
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
                for (RTCUrlParam param1 : mJoinFailedPingList) {
                    if (TextUtils.equals(param1.getUrl(), mMediaServer)) {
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
        RtcUserInfo.AudioInfo ainfo = getAudioInfo(info, audioType);
        ainfo.isAudioStarted = true;
        ainfo.aslEnable = aslEnable;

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

            int res = subscribeAudioInner(uid, ainfo, false);
            if (res == 0) {
                info.markFlag("User_Audio_Start_Subscribed_Flag_" + audioType, true);
                FunctionEvent.commit(audioType == 0 ? FunctionEvent.FUNCTION_AUDIO_SUB : FunctionEvent.FUNCTION_SUB_SUB_AUDIO, true, "ret :" + res, uid, mPluginManager);
            }
            Trace.i(TAG, extra + ": " + uid + " sdk subscribeAudio , ret :" + res);
        } while (false);
    }
}
