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
import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCChannelConfig;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCVideoCorrectionConfiguration;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.Config;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.interact.ChannelRequest;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.proxy.CloudProxyParser;
import com.netease.lava.nertc.interact.proxy.CloudProxyRequest;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.ApiCounter;
import com.netease.lava.nertc.reporter.api.ParametersApiTracker;
import com.netease.lava.nertc.reporter.channel.LogoutEvent;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One channel's state: login parameters, the local user, remote users keyed by id and a native
 * channel handle. It receives engine, stats, probe and view callbacks.
 */
public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink,
        ILavaRTCStatsObserver, ILavaRTCStatsReportCallback,
        LastmileProbeStateObserver, VideoViewActionListener {
    /**
     * Leaving resets this to 1; local audio is started or stopped in the engine only in status 3.
     */
    private volatile int mStatus = 1;
    private String TAG = "RtcChannelImpl";
    private final Handler mUIHandler;
    private final RtcChannelManager mRtcChannelManager;
    private ILavaRtcEngine mRtcEngine;
    private NERtcCallback mMainCallback;
    private NERtcChannelCallback mChannelCallback;
    private NERtcStatsObserver mStatsObserver;
    private final PluginManager mPluginManager;
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    private RtcConfig rtcConfig;
    private final NERtcServerAddresses mServerAddress;
    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    /**
     * Zero means no native channel exists.
     */
    private volatile long mNativeRtcChannel = 0L;
    private boolean mIsAudioBanned = false;
    private final ApiCounter mApiCounter;

    private RtcConfigParam mConfigParam;
    private MainChannelObserver mMainChannelObserver;
    private CloudProxyParser mCloudProxyParser;

    private void doInitRender(long userId, int videoType, IVideoRender render) {
        initRenderInternal(userId, videoType, render);
    }

    private void onSnapshotResult(NERtcTakeSnapshotCallback callback, ByteBuffer buffer, int i, int i1, int i2) {
        snapshot(buffer, i, i1, i2, callback, false);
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
            mStatus = 1;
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
        // The preference is stored even when not in status 3, so audio can start later; the engine
        // is only called in status 3.
        mConfigParam.setAutoStartAudio(audioType, enable);
        int result = 0;
        if (mStatus == 3 && mRtcEngine != null) {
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

}
