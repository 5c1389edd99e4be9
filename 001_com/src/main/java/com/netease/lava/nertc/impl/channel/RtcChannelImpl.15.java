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
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.impl.RtcCameraParam;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.video.VideoViewActionListener;
import java.util.HashMap;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink,
        ILavaRTCStatsObserver, ILavaRTCStatsReportCallback,
        LastmileProbeStateObserver, VideoViewActionListener {

    public int stopLocalAudioInternal(int audioType, String function) {
        if (mRtcEngine == null) {
            return -1;
        }

        int ret = mRtcEngine.stopAudio(getChannelId(), audioType, 4);

        // The record flag is refreshed only when audio type 0 stopped successfully. The event is
        // reported whether or not the stop succeeded.
        if (audioType == 0 && ret == 0) {
            updateAudioRecordFlag();
        }

        FunctionEvent.commit(audioType == 0 ? FunctionEvent.FUNCTION_AUDIO : FunctionEvent.FUNCTION_PUB_SUB_AUDIO, false, "ret: " + ret + " , reason: " + function, mPluginManager);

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
        RtcChannelImpl rtcUserRole = mRtcChannelManager.getScreenChannel();
        // Only the channel that owns screen capture may stop it. When no channel owns it, this
        // channel may also stop it.
        if (rtcUserRole != null && rtcUserRole != this) {
            Trace.i(TAG, "stopScreenCapture failed, role : " + mRtcLoginParam.getUserRole() + " channelName: " + mUserSelf.channelName + " , because " + rtcUserRole.getChannelName() + " has startScreenCapture");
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
        // Status 3 rejects the call with 30005.
        if (mRtcEngine == null || this.mStatus == 3) {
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
        RtcChannelImpl channelImpl = mRtcChannelManager.getVideoChannel();
        if (channelImpl != null && channelImpl != this) {
            Trace.i(TAG, "switchCamera, role : " + mRtcLoginParam.getUserRole() + " channelName: " + mUserSelf.channelName + " failed, because " + channelImpl.getChannelName() + " has enable audio");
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
            // While status is 2 the camera cannot be switched; the log calls this state joining.
            if (this.mStatus == 2) {
                Trace.w(TAG, "switchCamera on joining so cancel");
                mPluginManager.reportApiEvent("switchCamera", 30005);
                return engineCodeToRtcCode(30005);
            }
            RtcUserInfo.VideoInfo streamInfo = getVideoInfo(mUserSelf, "video-default");
            // With status 3 the engine switches the live camera, so the local video stream must
            // already be started. In any other status the preview is restarted on the opposite
            // camera instead, so a preview must be running.
            if (mStatus == 3) {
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
        } else if (mStatus != 3) {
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
        String videoType = streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeMain ? "video-default" : "screen-share-default";
        int index = parseVideoTypeFromSourceId(videoType);
        // A user or stream that cannot be found is treated the same as a stream that has not
        // started.
        RtcUserInfo.VideoInfo info = findVideoInfo(uid, index);
        if (info == null || !info.isVideoStarted) {
            Trace.e(TAG, "takeRemoteSnapshot video not started!");
            return 30005;
        }
        mRtcEngine.takeSnapshot(uid, info.sourceId, (data, width, height, orientation) -> takeSnapshot2(callback, data, width, height, orientation), getChannelId());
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

    private String TAG = "RtcChannelImpl";

    private final PluginManager mPluginManager;

    /**
     * The statuses seen here are 1, 2 and 3. The field is volatile so that a status written on one
     * thread is seen by the next read on another.
     */
    private volatile int mStatus = 1;
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    private RtcConfigParam mConfigParam;
    /**
     * This stays null until subscribeAllRemoteAudioStreams is called.
     */
    private Boolean mAutoSubscribeAllAudio = null;
    private RtcCameraParam mCameraParam;
    private volatile boolean mASLEnable;
    // default front camera.
    private boolean mFrontCamera = true;
    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<RtcUserInfo>();
    private ILavaRtcEngine mRtcEngine;
    private final RtcChannelManager mRtcChannelManager;
    
}
