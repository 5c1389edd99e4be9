package com.netease.lava.nertc.impl.channel;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCPublishMediaInfo;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.api.model.RTCUrlParam;
import com.netease.lava.api.model.RTCUserInfo;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcCameraParam;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.impl.SharedThread;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.interact.proxy.CloudProxyParser;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.VideoViewActionListener;
import java.util.ArrayList;

/**
 * channel 基础类
 */
public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink, ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver, VideoViewActionListener {
    private final NERtcServerAddresses mServerAddress;
    private final RtcChannelManager mRtcChannelManager;
    /**
     * 云代理解析
     */
    private CloudProxyParser mCloudProxyParser;
    private volatile int mStatus = 1;
    private volatile int rejoinReason;
    private ILavaRtcEngine mRtcEngine;
    /**
     * ping的地址id
     */
    private volatile int mPingAddressId;
    private String TAG = "RtcChannelImpl";
    private int tryServerIndex = 0;
    private int tryCount = 0;
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    /*
     当前是否是前置摄像头
     */
    private boolean mFrontCamera = true;

    /*
     ping服务器地址列表
     */
    public ArrayList<RTCUrlParam> mInitialPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mJoinFailedPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mSuccPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mFailPingList = new ArrayList<>();
    /**
     * 自己的用户信息，公用信息放这里
     */
    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    /**
     * 远端用户信息
     */
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private final Handler mUIHandler;
    /**
     * 配置参数汇总
     */
    private RtcConfigParam mConfigParam;
    private RTCRecordParam mRecordParam;
    private RtcCameraParam mCameraParam;
    private RtcConfig rtcConfig;
    private boolean mIsAudioBanned = false;
    private boolean mIsVideoBanned = false;
    private int serverIpMarkCode;

    private NERtcChannelCallback mChannelCallback;
    private MainChannelObserver mMainChannelObserver;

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

    private void processVideoRight(long cid, boolean bAuth) {
        // 禁止发送视频的用户权利
        if (bAuth && !mIsVideoBanned) {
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
        if (mStatus != 3) {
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
        RtcUserInfo mItem = mUserSparseArray.get(uid);
        // Stop events for unknown users are ignored.
        if (mItem == null) {
            Trace.w(TAG, "onUserAudioStop , but not found user: " + uid);
            return;
        }
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mItem, type);
        audioInfo.isAudioStarted = false;
        audioInfo.aslEnable = false;

        // Both per-type flags are cleared together with the started state.
        mItem.markFlag("User_Audio_Start_Subscribed_Flag_" + type, false);
        mItem.markFlag("Audio_Start_Callback_Flag_" + type, false);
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
        if (this.mRtcEngine == null || this.mStatus == 4 || this.mStatus == 1 || this.mStatus == 5) {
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
        this.mRtcEngine.setStatsInterval(2000, getChannelId());
        // The status is checked again after the reconnect callbacks and engine setup. It is
        // volatile and can move to 4 or 1 in the meantime, and in that case no join is attempted.
        if (this.mStatus != 4 && this.mStatus != 1 && this.mRtcEngine != null) {
            // Status 5 is set before joining, so the guard at the top of this method drops any
            // further rejoin requests while this one runs.
            this.mStatus = 5;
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

            RTCPublishMediaInfo[] publishMediaInfos = item.getPublishMediaInfo();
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
        // Only a joined room (status 3) schedules an IP switch.
        if (mStatus != 3) {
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
                if (mStatus != 3) {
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

                    if (mStatus == 5) {
                        rtcConfig = parser.getConfig();
                        tryServerIndex = 0;
                        tryCount = 0;
                    }

                    // 在调用join channel前如果发生切换则退出 重入房任务
                    if (mStatus != 3) {
                        Trace.w(TAG, "redirectSwitchIpWithTask action , status " + mStatus + " , task id: " + this.getTaskId());
                        return;
                    }
                    // Pending reconnect work is cleared before this switch starts its own rejoin.
                    clearReconnectRunnable();
                    // 开始切换 logging起点
                    postOnUI(() -> notifyReconnectStart());

                    rejoinReason = 13;
                    mStatus = 5;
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
}
