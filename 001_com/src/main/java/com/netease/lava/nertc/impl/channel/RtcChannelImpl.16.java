package com.netease.lava.nertc.impl.channel;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.encrypt.MD5;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.RendererCommon;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink, ILavaRTCStatsObserver, ILavaRTCStatsReportCallback,
        LastmileProbeStateObserver, VideoViewActionListener {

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
            if (mStatus != 5) {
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
            if (mStatus == 4 || mStatus == 1 ||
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
            mStatus = 5;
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

    private String TAG = "RtcChannelImpl";

    /**
     * Starts at 1. The reconnect task sets 5 while rejoining, and media relay updates are accepted
     * only at 3. Volatile because other threads read it.
     */
    private volatile int mStatus = 1;

    private ILavaRtcEngine mRtcEngine;
    private final RtcChannelManager mRtcChannelManager;
    private RtcConfigParam mConfigParam;

    private int tryServerIndex = 0;
    private int tryCount = 0;

    private MainChannelObserver mMainChannelObserver;
    private final PluginManager mPluginManager;
    private final ApiCounter mApiCounter;


    private long mReconnectStartTime;

    // 加入房间，角色，账号等参数
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();

    // 跨房间媒体转发信息
    public ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();
    private NERtcChannelCallback mChannelCallback;

    private CancelableTask updateMediaRelayTask;

    public final RtcUserInfo mUserSelf = new RtcUserInfo();

    private final Handler mUIHandler;

    private volatile int rejoinReason;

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
        } else if (mStatus != 3) {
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
        // noMirror is true when the front-preview mirror flag differs from the current config, and
        // only the manager's video channel reverts its mirror.
        boolean noMirror = config.isLocalFrontPreviewMirror != mConfigParam.isLocalFrontPreviewMirror;
        boolean resetMirror = noMirror && videoChannel == this;
        // The auto-subscribe and auto-publish flags are carried over from the old config, so this
        // update never changes them.
        boolean autoSubscribeAudio = mConfigParam.isAutoStartMainAudio;
        boolean autoSubscribeVideo = mConfigParam.isAutoStartVideo;
        boolean autoPublish = mConfigParam.isAutoPublishAudio;
        mConfigParam = new RtcConfigParam(config);
        mConfigParam.isAutoStartMainAudio = autoSubscribeAudio;
        mConfigParam.isAutoPublishAudio = autoPublish;
        mConfigParam.isAutoStartVideo = autoSubscribeVideo;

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
