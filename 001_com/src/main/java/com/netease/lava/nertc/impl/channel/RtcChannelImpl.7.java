package com.netease.lava.nertc.impl.channel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.projection.MediaProjection;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.base.thread.CancelableTask;
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.compat.Compat;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.interact.RtcConfig;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcTakeSnapshotCallback;
import com.netease.lava.video.NV21ToBitmap;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.HardwareVideoEncoder;

import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink, ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver, VideoViewActionListener {
    private String TAG = "RtcChannelImpl";

    /**
     * The delayed switch-IP task reads this status when it runs, and the status can change after
     * the task is posted.
     */
    private volatile int mStatus = 1;

    private ILavaRtcEngine mRtcEngine;

    private final RtcChannelManager mRtcChannelManager;
    private final PluginManager mPluginManager;
    //当前服务器index
    private int tryServerIndex = 0;
    private int tryCount = 0;

    private RtcConfig rtcConfig;
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    private volatile int rejoinReason;

    private boolean mFrontCamera = true;

    private RtcConfigParam mConfigParam;

    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    private final LongSparseArray<RtcUserInfo> mUserSparseArray = new LongSparseArray<>();

    private NERtcChannelCallback mChannelCallback; //收到这个channel的callback

    /**
     * Audience members return early. Each local audio stream is stopped and started again with its
     * old publish state, and its mute is then applied again. Camera and screen are restarted only
     * if they are marked started.
     */
    private void restartMedia(String reason) {
        if (isAudience()) {
            Trace.w(TAG, reason + " restartMedia error audience");
            return;
        }
        for (int i = 0; i < mUserSelf.audioMap.size(); i++) {
            RtcUserInfo.AudioInfo info = mUserSelf.audioMap.valueAt(i);
            if (info != null) {
                stopLocalAudioInternal(info.audioType, "restartMedia#" + reason);
                startLocalAudioInternal(info.audioType, info.isLocalAudioPublished, "restartMedia#" + reason);
                tryMuteAudioInternal(info.audioType);
            }
        }
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        if (videoInfo.isVideoStarted) {
            stopLocalVideoInternal("restartMedia#" + reason);
            startLocalVideoInternal("restartMedia#" + reason);
        }

        videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
        if (videoInfo.isVideoStarted) {
            stopLocalScreenInternal("restartMedia#" + reason);
            startLocalScreenInternal(videoInfo.screenConfig, videoInfo.screenIntent, videoInfo.screenCallback, "restartMedia#" + reason);
        }
        // Video mute is applied even when no video was restarted.
        tryMuteVideoInternal();
    }

    /**
     * The old render's watermark is cleared before the render is released. A null render unbinds
     * the engine render and returns 0. The id "screen-share-default" uses the screen-cast render;
     * any other id uses the local camera render.
     */
    private int setupLocalRenderInner(String sourceId, IVideoRender render) {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, sourceId);
        IVideoRender videoRender = videoInfo.videoRender;
        if (videoRender != null) {
            //首先清空旧的渲染前的watermark
            clearRenderWatermark(videoRender);
            releaseRender(videoRender);
        }

        boolean isScreen = "screen-share-default".equals(sourceId);
        if (render == null) {
            if (isScreen) {
                mRtcEngine.setScreenCastRender(null);
            } else {
                mRtcEngine.setLocalVideoRender(null);
            }
            videoInfo.videoRender = null;
            return 0;
        }

        checkRenderBindOthers(render, mUserSelf.userId, videoInfo.sourceId, true);

        initRender(mUserSelf.userId, render, videoInfo.videoType);

        videoInfo.videoRender = render;

        return isScreen ? mRtcEngine.setScreenCastRender(render) : mRtcEngine.setLocalVideoRender(render);
    }

    private int setupRemoteRenderInner(long uid, String sourceId, IVideoRender render) {
        RtcUserInfo user = mUserSparseArray.get(uid);
        if (user == null) {
            Trace.w(TAG, "setRemoteRender but not find user uid: " + uid + " sourceId: " + sourceId);
            // An unknown uid returns 30105 and leaves all renders unchanged.
            return 30105;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(user, sourceId);

        IVideoRender currentRender = videoInfo.videoRender;
        // From here on the stored source id is used, not the one passed in.
        sourceId = videoInfo.sourceId;

        if (currentRender != null) {
            //首先清空旧的渲染前的watermark
            clearRenderWatermark(currentRender);
            releaseRender(currentRender);
        }

        if (render == null) {
            mRtcEngine.setRemoteVideoRender(null, uid, sourceId, getChannelId());
            videoInfo.videoRender = null;
            return 0;
        }

        checkRenderBindOthers(render, uid, sourceId, true);

        initRender(uid, render, parseVideoTypeFromSourceId(sourceId));

        videoInfo.videoRender = render;

        int result = mRtcEngine.setRemoteVideoRender(render, uid, sourceId, getChannelId());

        // Remote renders are unmirrored only when the engine accepted them.
        if (result == 0) {
            render.setMirror(false);
        }
        return result;
    }

    private final ArrayList<CancelableTask> switchLoginIPTasks = new ArrayList<>();
    private int serverIpMarkCode;

    private void setupSwitchIPConnectTask(boolean cancel, String where) {
        boolean enable = Compat.adaptBoolean(CompatibleKey.KEY_SWITCH_IP_ENABLE, true);
        Trace.i(TAG,"setupSwitchIPConnectTask , switchIPEnable: " + enable);
        if (!enable) {  //跳过切换ip重新获取机制
            return;
        }

        // Every pending switch-IP task is cancelled and unposted before anything else, even when
        // cancel is false, so at most one task is ever queued.
        for (CancelableTask task : switchLoginIPTasks) {
            task.cancel();
            removeTaskOnRoomThread(task);
        }

        switchLoginIPTasks.clear();

        if (cancel) {
            return;
        }

        // A task is only scheduled while status is 3; any other status just leaves the queue
        // empty.
        if (mStatus != 3) {
            Trace.w(TAG, "trySwitchIPConnect , status " + mStatus);
            return;
        }

        CancelableTask task = new CancelableTask(where) {
            @Override
            public void action() {
                // Status is checked again when the task runs, because it can change during the
                // delay.
                if (mStatus != 3) {
                    Trace.w(TAG,"setupSwitchIPConnectTask action start , status " + mStatus);
                    return;
                }

                String token = rtcConfig != null ? rtcConfig.token: null;
                String channelName = mRtcLoginParam.getRoomName();
                if (TextUtils.isEmpty(channelName)) {
                    Trace.w(TAG, "setupSwitchIPConnectTask channelName is invalid");
                    return;
                }

                HttpStack.HttpStackResponse response;
                // The channel-info request runs inside the task, so the thread running the task
                // waits for the response.
                response = getChannelInfo(token, channelName, mRtcLoginParam.getUserID(), true);

                Trace.i(TAG, "setupSwitchIPConnectTask getChannelInfo respone: " + (response != null ? response.result: null));

                if (response == null || response.code != HttpURLConnection.HTTP_OK) {
                    Trace.w(TAG, "setupSwitchIPConnectTask response failed: " + response);
                    return;
                }

                final RtcServerConfigParser parser = parserChannelInfo(response);

                int errorCode = parseConfigCode(parser);
                if (errorCode != 0) {
                    Trace.w(TAG, "setupSwitchIPConnectTask parser failed: " + response + " , task id:" + getTaskId());
                    return;
                }

                // This flag tells processGetChannelInfoSuccess whether the address pings already
                // ran here; they run only when no QUIC server is forced.
                final boolean isPingAllFinished;
                if (mConfigParam.forceQuicServer == null) {
                    processPingAddressList(rtcConfig);
                    isPingAllFinished = true;
                } else {
                    isPingAllFinished = false;
                }

                RtcConfig newConfig = parser.getConfig();
                int ipCode = markServerIP(newConfig);

                // An unchanged server mark means the same servers, so no rejoin happens.
                if (serverIpMarkCode == ipCode) {
                    Trace.i(TAG,"setupSwitchIPConnectTask , ip no change, task id:" + getTaskId() + " , canceled : " + isCanceled());
                    return;
                }

                // The new mark is stored before the cancel check, so a cancelled task still
                // records it and a later task seeing the same servers will not rejoin.
                serverIpMarkCode = ipCode;

                if (isCanceled()) {
                    Trace.i(TAG,"setupSwitchIPConnectTask , ip changed , but canceled , task id: " + getTaskId());
                    return;
                }

                Trace.i(TAG, "setupSwitchIPConnectTask , ip changed: " + ipCode);

                if (mRtcEngine == null) {
                    Trace.w(TAG, "setupSwitchIPConnectTask action , engine is null , task id: " + getTaskId());
                    return;
                }

                // While status is 5, the new config replaces the current one and both retry
                // counters restart at 0; the status check below then returns, so no second rejoin
                // starts.
                if (mStatus == 5) {
                    rtcConfig = parser.getConfig();
                    tryServerIndex = 0;
                    tryCount = 0;
                }

                if (mStatus != 3) {
                    Trace.w(TAG, "setupSwitchIPConnectTask action , status " + mStatus + " , task id: " + getTaskId());
                    return;
                }

                // Pending reconnect work is cleared and video stopped before status becomes 5 and
                // the join is issued.
                clearReconnectRunnable();
                stopVideoForReconnect();

                postOnUI(() -> notifyReconnectStart());

                rejoinReason = 12;
                mStatus = 5;
                // Force-join is on only for this one join call and is switched off right after it.
                mRtcLoginParam.setForceJoin(true);

                processGetChannelInfoSuccess(mRtcLoginParam.getRoomName(), mRtcLoginParam.getUserID(), parser, false, this, isPingAllFinished);
                mRtcLoginParam.setForceJoin(false);
            }
            //通知重连开始
            private void notifyReconnectStart()
            {
                postConnectStateChange(4, 12);
                NERtcCallbackEx callbackEx = getMainCallbackEx();
                if (callbackEx != null) {
                    callbackEx.onReconnectingStart();
                } else if (mChannelCallback != null) {
                    mChannelCallback.onReconnectingStart(getChannelId(), mUserSelf.userId);
                }
            }
        };

        // The delay is 2000 ms unless the compat key overrides it.
        int delayMillis = Compat.adaptInt(CompatibleKey.KEY_SWITCH_IP_JOIN_DELAY, 2000);
        Trace.i(TAG,"setupSwitchIPConnectTask , switch ip delay: " + delayMillis + " , task id:" + task.getTaskId());
        postOnRoomThreadDelay(task, delayMillis);
    }

    private void snapshot(ByteBuffer buffer, int width, int height, int rotation, NERtcTakeSnapshotCallback callback, boolean isLocal) {
        try {
            NV21ToBitmap.getInstance().init(GlobalRef.applicationContext);
            buffer.position(0);
            // The whole buffer capacity is copied, not just up to its limit, so the buffer must
            // hold exactly one NV21 frame of width x height.
            byte[] bytes = new byte[buffer.capacity()];
            buffer.get(bytes);
            Bitmap bitmap = NV21ToBitmap.getInstance().nv21ToBitmap(bytes, width, height);
            // The crop uses the unrotated width and height, so a 90 or 270 degree turn of a
            // 640x480 frame gives a 480x640 bitmap.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }

            Trace.i(TAG, (isLocal ? "takeLocalSnapshot" : "takeRemoteSnapshot") + " success bitmap: " + bitmap + " width: " +
                    width + " height: " + height);
            callback.onTakeSnapshotResult(0, bitmap);
        } catch (Exception e) {
            Trace.e(TAG, (isLocal ? "takeLocalSnapshot" : "takeRemoteSnapshot") + " failed: " + e.getMessage());
            callback.onTakeSnapshotResult(30001, null);
        }
    }

    private int startLocalAudio(int audioType) {
        Trace.i(TAG, "startLocalAudio , type: " + audioType);
        if (mRtcEngine == null) {
            Trace.e(TAG, "startLocalAudio failed rtcEngine is null");
            return 30005;
        }
        RtcUserInfo.AudioInfo audioInfo = getAudioInfo(mUserSelf, audioType);
        if (audioInfo.isAudioStarted) {
            Trace.w(TAG, "startLocalAudio cancel because has already startAudio");
            return 0;
        }

        // Audience members get 0, not an error, and nothing starts.
        if (isAudience()) {
            Trace.w(TAG, "startLocalAudio cancel because is audience");
            return 0;
        }

        // Audio is published if it was published before or if auto-publish is on. Started and
        // published state change only on success, but mute is applied either way.
        boolean publish = audioInfo.isLocalAudioPublished || mConfigParam.isAutoPublishAudio;

        int ret = startLocalAudioInternal(audioType, publish, "startLocalAudio");

        audioInfo.isAudioStarted = ret == 0;
        if (ret == 0) {
            audioInfo.isLocalAudioPublished = publish;
        }

        tryMuteAudioInternal(audioType);

        return engineCodeToRtcCode(ret);
    }

    /**
     * Raw engine codes are returned unconverted: -1 with no engine, -3 for a missing argument, 403
     * for audience.
     */
    private int startLocalScreenInternal(NERtcScreenConfig config, Intent data, MediaProjection.Callback cb, String reason) {
        if (mRtcEngine == null) {
            return -1;
        }
        if (config == null || data == null || cb == null) {
            Trace.e(TAG, "startLocalScreenInternal failed , kErrorInvalidParam ");
            return -3;
        }

        if (isAudience()) {
            Trace.w(TAG, "startLocalScreenInternal cancel because is audience");
            return 403;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "screen-share-default");
        initRender(mUserSelf.userId, videoInfo.videoRender, videoInfo.videoType);
        mRtcEngine.setScreenCastRender(videoInfo.videoRender);

        int ret = mRtcEngine.startScreenCast(getScreenEncoderConfigure(config), data, cb, getChannelId());
        if (ret == 0) {
            HardwareVideoEncoder.setScreenCast(true);

            videoInfo.isVideoStarted = true;

            // Config, intent and callback are kept so restartMedia can restart the screen cast
            // with the same arguments.
            videoInfo.pubProfile = videoInfo.maxProfile = config.videoProfile;
            videoInfo.screenConfig = config;
            videoInfo.screenIntent = data;
            videoInfo.screenCallback = cb;

            Trace.i(TAG, "startLocalScreenInternal success");
        } else {
            Trace.e(TAG, "startLocalScreenInternal failed");
        }

        // The event is committed on failure as well.
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true, "screen , pubProfile: " + videoInfo.pubProfile + " , pubRet: " + ret + ", reason: " + reason, mPluginManager);

        return ret;
    }

    private int startLocalVideo() {
        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        Trace.i(TAG, "startLocalVideo profile: " + videoInfo.pubProfile + " frontCamera: " + mFrontCamera);

        if (mRtcEngine == null) {
            Trace.e(TAG, "startLocalVideo failed rtcEngine is null");
            return 30005;
        }
        if (videoInfo.isVideoStarted) {
            Trace.w(TAG, "startLocalVideo cancel because has already startVideo");
            return 0;
        }
        if (isAudience()) {
            Trace.w(TAG, "startLocalVideo cancel because is audience");
            return 0;
        }

        // While status is 5, video is only marked started and the engine is not called;
        // restartMedia later starts any video marked started.
        if (mStatus == 5) {
            Trace.w(TAG, "startLocalVideo but is fail over so cache it!");
            videoInfo.isVideoStarted = true;
            return engineCodeToRtcCode(0);
        }
        // Preview is stopped before the capture starts.
        if (mUserSelf.isVideoPreview) {
            mRtcEngine.stopPreview();
            mUserSelf.isVideoPreview = false;
        }

        int ret = startLocalVideoInternal("startLocalVideo");


        boolean success = ret == 0;

        videoInfo.isVideoStarted = success;
        if (success) {
            Trace.i(TAG, "startLocalVideo success");
        } else {
            Trace.e(TAG, "startLocalVideo failed");

            // A failed start also raises error 50001 besides the return code.
            onError(50001, true);
        }

        tryMuteVideoInternal();

        return engineCodeToRtcCode(ret);
    }

    private int startLocalVideoInternal(String reason) {
        if (mRtcEngine == null) {
            return -1;
        }

        if (isAudience()) {
            Trace.w(TAG, "startLocalVideoInternal cancel because is audience");
            return 403;
        }

        RtcUserInfo.VideoInfo videoInfo = getVideoInfo(mUserSelf, "video-default");
        initRender(mUserSelf.userId, videoInfo.videoRender, videoInfo.videoType);

        mRtcEngine.setLocalVideoRender(videoInfo.videoRender);
        // The external capturer must exist before the encoder config is set and video is started.
        if (mRtcChannelManager.isExternalVideoEnabled()) {
            mRtcChannelManager.createExternalCapturerIfNeeded();
        }
        mRtcEngine.setVideoConfig(getVideoEncodeConfigure(), getChannelId());
        int result = mRtcEngine.startVideo(mFrontCamera, getChannelId(), videoInfo.isVideoMuted);
        if (result == 0) {
            // Records whether capture came from the external source; camera settings are restored
            // only for the built-in camera.
            mUserSelf.isExternalVideoStart = mRtcChannelManager.isExternalVideoEnabled();
            if (!mRtcChannelManager.isExternalVideoEnabled()) {
                recoverCameraParam();
            }
        }
        FunctionEvent.commit(FunctionEvent.FUNCTION_VIDEO, true, "pubProfile: " + videoInfo.pubProfile + " , pubRet: " + result + " , reason:" + reason, mPluginManager);

        return result;
    }
}
