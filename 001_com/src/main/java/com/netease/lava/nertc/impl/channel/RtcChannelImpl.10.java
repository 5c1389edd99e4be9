package com.netease.lava.nertc.impl.channel;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCAudioProcessingParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCRenderFpsInfo;
import com.netease.lava.api.model.RTCStatsReportCommonInfo;
import com.netease.lava.api.model.RTCVirtualBackgroundSource;
import com.netease.lava.api.model.stats.RTCNetworkStatus;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.impl.Config;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.impl.live.LiveTaskHelper;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcLogTrace;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import com.netease.lava.video.VideoViewActionListener;
import java.util.ArrayList;
import java.util.HashMap;

public class RtcChannelImpl extends NERtcChannel
        implements ILavaRtcChannelSink, ILavaRTCStatsObserver,
        ILavaRTCStatsReportCallback, LastmileProbeStateObserver, VideoViewActionListener {
    /**
     * Not final, because init appends the channel name.
     */
    private String TAG = "RtcChannelImpl";

    // 1 idle, 2 logging in, 3 joined, 5 rejoining, 6 joining
    private volatile int mStatus = 1;
    /**
     * Set from the p2p mode on every leave and cleared on every join.
     */
    private boolean mUserLeaveOnP2P = false;

    private RtcConfigParam mConfigParam;
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    private NERtcChannelCallback mChannelCallback;
    private NERtcCallback mMainCallback;
    private boolean mFrontCamera = true;

    private final PluginManager mPluginManager;
    private final ApiCounter mApiCounter;
    private String mCurrentSessionId;

    private final NERtcServerAddresses mServerAddress;
    private ILavaRtcEngine mRtcEngine;
    private final RtcChannelManager mRtcChannelManager;

    private RTCAudioProcessingParam mCompatAPMParams = null;

    /**
     * 用户自己的信息
     */
    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    /**
     * 远端用户map
     */
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<RtcUserInfo>();
    private RtcConfig rtcConfig;
    /**
     * 状态控制
     */
    private volatile int mCallbackStatus;
    private boolean mIsVideoBanned = false;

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
            if (mStatus == 3 && mRtcEngine != null) {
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
        return mStatus == 1;
    }

    public boolean isInChannel() {
        // Unlike isValidStatus, this also counts logging in (2) and joining (6).
        return mRtcEngine != null && (mStatus == 2 || mStatus == 3
                || mStatus == 5 || mStatus == 6);
    }

    public boolean isJoined() {
        return mStatus == 3;
    }

    public boolean isLastmileProbeTesting() {
        // This looks at the manager's probe channel, not this one. Any non-idle status means a
        // probe is running.
        RtcChannelImpl channel = mRtcChannelManager.getLastmileProbeChannel();
        return channel != null && channel.mStatus != 1;
    }

    public boolean isReJoining() {
        return mStatus == 5;
    }

    public boolean isValidStatus() {
        // Only joined (3) or rejoining (5) with an engine count as valid.
        return mRtcEngine != null && (mStatus == 3 || mStatus == 5);
    }
}
