package com.netease.lava.nertc.impl.channel;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.impl.RtcCameraParam;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.sdk.audio.NERtcAudioRecordingConfiguration;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcImageWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcTextWatermarkConfig;
import com.netease.lava.video.VideoViewActionListener;
import java.util.HashMap;

public class RtcChannelImpl extends NERtcChannel
        implements ILavaRtcChannelSink, ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver,
        VideoViewActionListener {
    private String TAG = "RtcChannelImpl";
    private final RtcChannelManager mRtcChannelManager;
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    private RtcConfigParam mConfigParam;
    private ILavaRtcEngine mRtcEngine;
    /**
     * This is only the value passed to setLoginReportInfo; it defaults to 1.
     */
    private int mCameraType = 1;
    private boolean mFrontCamera = true;
    private final PluginManager mPluginManager;

    /**
     * Status values 1 and 3 are read in this file: status 1 is required for login-parameter
     * setters, and 1 or 3 for camera zoom.
     */
    private volatile int mStatus = 1;

    private NERtcChannelCallback mChannelCallback;
    private NERtcStatsObserver mStatsObserver;
    private MainChannelObserver mMainChannelObserver;
    /**
     * self user info
     */
    public final RtcUserInfo mUserSelf = new RtcUserInfo();

    /**
     * rtc user info
     */
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();
    private volatile int oldRole = -1;

    /**
     * This holds camera settings cached before the camera starts; it stays null until a zoom is
     * cached.
     */
    private RtcCameraParam mCameraParam;
    private LastmileProbeStateObserver mLastmileProbeChannelObserver;

    public void setCameraZoomFactor(int zoom) {
        Trace.i(TAG, "setCameraZoomFactor: " + zoom);
        int code = 30005;
        try {
            // Zoom is accepted only in status 1 or 3 with a live camera; anything else reports
            // 30005, and an exception from the camera reports -1. The event is reported in every
            // case.
            if (mRtcEngine != null
                    && (mStatus == 1 || mStatus == 3)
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
    public int setLocalCanvasWatermarkConfigs(NERtcVideoStreamType mainstream, NERtcCanvasWatermarkConfig config) {
        Trace.i(TAG, "setLocalCanvasWatermarkConfigs streamType: " + mainstream + " config: " + config);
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
            if (mainstream != NERtcVideoStreamType.kNERtcVideoStreamTypeMain) {
                source = "screen-share-default";
            }
            IVideoRender render = getVideoInfo(mUserSelf, source).videoRender;
            // Only an NERtcVideoView canvas can take a watermark; no canvas, or another render
            // type, gives 30004.
            if (render instanceof NERtcVideoView) {
                ((NERtcVideoView) render).setWatermarkConfig(config);
            } else {
                Trace.e(TAG, "setLocalCanvasWatermarkConfigs failed streamType: " + mainstream + " canvas not set!");
                code = 30004;
            }
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("config", config != null ? config.toString() : "null");
        mapParams.put("stream_type", mainstream);
        mPluginManager.reportApiEvent("setLocalCanvasWatermarkConfigs", code, mapParams);
        return code;
    }

    @Override
    public int setLocalMediaPriority(int priority, boolean preemptive) {
        Trace.i(TAG, "setLocalMediaPriority , priority : " + priority + ", isPreemptive: " + preemptive);
        int code = 0;
        // Priority can only be set in status 1, and only 50 or 100 are accepted. It is stored in
        // mRtcLoginParam alone, with no engine call.
        if (mStatus != 1) {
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
            if (mStatus != 1) {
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
    public int setRemoteCanvasWatermarkConfigs(long uid, NERtcVideoStreamType mainstream,
            NERtcCanvasWatermarkConfig config) {
        Trace.i(TAG, "setRemoteCanvasWatermarkConfigs uid: " + uid + " streamType: " + mainstream + " config: "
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
            if (mainstream != NERtcVideoStreamType.kNERtcVideoStreamTypeMain) {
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
                Trace.e(TAG, "setRemoteCanvasWatermarkConfigs failed streamType: " + mainstream
                            + " canvas not set!");
                code = 30004;
            }
        }
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("stream_type", mainstream);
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
            if (mStatus != 1) {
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
        RtcChannelImpl camera = mRtcChannelManager.getVideoChannel();
        // When another channel owns the camera, the render is cached and 30005 is returned.
        if (camera != null && camera != this) {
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
            int retCode = setupRemoteRenderInner(uid, "screen-share-default", videoCanvas);
            code = retCode;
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

}
