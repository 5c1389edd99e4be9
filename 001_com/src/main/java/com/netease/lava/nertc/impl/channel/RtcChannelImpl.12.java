package com.netease.lava.nertc.impl.channel;
import android.os.Handler;
import android.util.Log;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioLevelInfo;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCUrlParam;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;
import com.netease.lava.api.model.stats.RTCNetworkStatus;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcCameraParam;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.channel.MediaRelayStatus;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.reporter.stats.StatsChangeEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcCameraCaptureConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Engine, stats and probe callbacks all land here. Most of them only log and hand the work to
 * postOnUI, so the handlers named in the lambdas run from that queue rather than inline on the
 * calling thread.
 */
public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink, ILavaRTCStatsObserver,
        ILavaRTCStatsReportCallback, LastmileProbeStateObserver, VideoViewActionListener {
    private RtcCameraParam mCameraParam;
    private NERtcChannelCallback mChannelCallback;
    private volatile int mPingAddressId;
    private RtcConfig rtcConfig;
    private String TAG = "RtcChannelImpl";
    private volatile int mStatus = 1;
    private volatile int oldRole = -1;
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    private boolean mFrontCamera = true;
    public ArrayList<RTCUrlParam> mSuccPingList = new ArrayList<>();
    public ArrayList<RTCUrlParam> mFailPingList = new ArrayList<>();
    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    private ILavaRtcEngine mRtcEngine;
    private NERtcCallback mMainCallback;
    private final Handler mUIHandler;
    private final RtcChannelManager mRtcChannelManager;
    private RtcConfigParam mConfigParam;
    private final PluginManager mPluginManager;
    private final ApiCounter mApiCounter;
    private StatisticBean mStatisticCur;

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
    public void onUserAudioStart(long userId, boolean main, long cid, int cType) {
        Trace.i(TAG, "onUserAudioStart: " + userId + " , asl : " + main + " cid: " + cid + " type: " + cType);
        postOnUI(() -> RtcChannelImpl.this.notifyUserAudioStart(userId, cType, main));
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
        postOnUI(() -> RtcChannelImpl.this.handleRoleChanged(role));
    }

    @Override
    public void onUserVideoMute(long userId, String videoSource, long cid) {
        Trace.i(TAG, "onUserVideoMute userID: " + userId + " sourceID: " + videoSource + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.handleUserVideoMute(userId, videoSource, cid));
    }

    @Override
    public void onUserVideoProfileUpdate(long userId, String videoId, int maxProfile, long cid) {
        Trace.i(TAG, "onUserVideoProfileUpdate userID: " + userId + " sourceID: " + videoId + " cid: " + cid);
        postOnUI(() -> RtcChannelImpl.this.handleUserVideoProfileUpdate(userId, videoId, maxProfile));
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
    public void onVirtualBackgroundSourceEnabled(boolean state, int reason) {
        postOnUI(() -> RtcChannelImpl.this.notifyVirtualBackgroundSourceEnabled(state, reason));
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
        if (mStatus == 3 || mStatus == 6) {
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
        int i = 0;
        if (mRtcLoginParam.isP2pMode()) {
            Trace.e(TAG, "removeLiveStreamTask  p2p mode");
            i = 30005;
        } else if (isAudience()) {
            Trace.e(TAG, "removeLiveStreamTask  error , current is audience");
            i = 403;
        }
        return LiveTaskHelper.removeLiveStreamTask(getRoomServerUrl(), i, getRoomServerToken(), mRtcLoginParam.getRoomID(), taskId, deleteLiveTaskCallback, mPluginManager);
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
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("width", captureConfig.captureWidth);
            params2.put("height", captureConfig.captureHeight);
            // The reported rotation is the enum ordinal times 90. For example, ordinal 2 reports
            // 180.
            params2.put("extraRotation", captureConfig.extraRotation.ordinal() * 90);
            params = params2;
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
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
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
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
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
                if ((mStatus == 1 || mStatus == 3) && mRtcEngine.getCamera() != null) {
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


}
