package com.netease.lava.nertc.impl.channel;

import android.content.Intent;
import android.media.projection.MediaProjection;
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
import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcCameraParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.interact.RtcServerConfigParser;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.device.AudioErrorCodeEvent;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.audio.NERtcAudioRecordingConfiguration;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink, ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver, VideoViewActionListener {
    private String TAG = "RtcChannelImpl";
    private volatile int mStatus = 1;
    private LastmileProbeConfig mLastmileProbeConfig;
    private volatile int mLastmileProbeReportStatus = 1;
    private ILavaRtcEngine mRtcEngine;
    private long mCallJoinTimeMs;
    private volatile int oldRole = -1;
    private boolean mUserLeaveOnP2P = false;
    private final RtcChannelManager mRtcChannelManager;
    private final PluginManager mPluginManager;
    private NERtcChannelCallback mChannelCallback;

    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();
    private boolean mFrontCamera = true;

    public ArrayList<RTCMediaRelayParam> mMediaRelayInfo = new ArrayList<>();
    private CancelableTask startMediaRelayTask;

    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    private boolean mIsVideoBanned = false;

    private RtcCameraParam mCameraParam;

    public int startAudioRecordingWithConifig(NERtcAudioRecordingConfiguration configuration) {
        Trace.i(
            TAG,
            "startAudioRecordingWithConfig , path : " +
                configuration.recordFilePath +
                ", sampleRate : " +
                configuration.recordSampleRate +
                ", quality:" +
                configuration.recordQuality +
                ", position:" +
                configuration.recordPosition +
                ", cycleTime:" +
                configuration.recordCycleTime
        );
        int ret;
        // An empty path returns 30003 without touching the engine. configuration and its position
        // and cycle time must be non-null, since they are read for the log and the report.
        if (StringUtils.isEmpty(configuration.recordFilePath)) {
            ret = 30003;
        } else if (isValidStatus()) {
            ret =
                mRtcEngine.startAudioRecording(
                    configuration.recordFilePath,
                    configuration.recordSampleRate,
                    configuration.recordQuality,
                    configuration.recordPosition.ordinal(),
                    configuration.recordCycleTime.getValue()
                );
        } else {
            ret = 30005;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("filePath", configuration.recordFilePath);
        map.put("sampleRate", configuration.recordSampleRate);
        map.put("quality", configuration.recordQuality);
        map.put("position", configuration.recordPosition);
        map.put("cycleTime", configuration.recordCycleTime);
        // The event is reported for every outcome, including rejected calls.
        mPluginManager.reportApiEvent("startAudioRecording", ret, map);
        return ret;
    }

    @Override
    public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration relayConfiguration) {
        Trace.i(TAG, "startChannelMediaRelay");
        int ret = 0;
        Map<String, NERtcMediaRelayParam.ChannelMediaRelayInfo> mDstConfig = relayConfiguration.getDstMediaInfo();
        // An empty destination map gives 30003 and posts no task.
        if (mDstConfig.isEmpty()) {
            ret = 30003;
            Trace.e(TAG, "startChannelMediaRelay error: getDstMediaInfo is empty");
        } else if (mStatus != 3) {
            Trace.e(TAG, "startChannelMediaRelay error: statue illegal! not join room");
            ret = 30005;
        } else if (mRtcEngine == null) {
            Trace.e(TAG, "startChannelMediaRelay error: engine is null");
            ret = 30005;
        } else if (isAudience()) {
            Trace.e(TAG, "startChannelMediaRelay error: role is audience");
            ret = 30005;
        } else {
            // The list is cleared on the caller's thread before the task is posted. The task then
            // fills it on the room thread.
            mMediaRelayInfo.clear();
            startMediaRelayTask =
                new CancelableTask("startChannelMediaRelay") {
                    @Override
                    public void action() {
                        // State 1 and event 1 with code 0 are posted for this channel's own room
                        // name before any destination is requested.
                        postOnUI(() -> {
                            notifyMediaRelayState(0);
                        });

                        for (String channelName : mDstConfig.keySet()) {
                            HttpStack.HttpStackResponse resp = null;
                            RtcServerConfigParser dstConfigParser = null;
                            // 414 is kept when the entry is null or has an empty channel name. 408
                            // means there was no response, 500 means a non-200 HTTP code, and
                            // otherwise the parser's code is used, where only 0 counts as success.
                            int code = 414;
                            final NERtcMediaRelayParam.ChannelMediaRelayInfo singleDst = mDstConfig.get(channelName);
                            if (singleDst == null) {
                                Trace.w(TAG, "startChannelMediaRelay singleDst is null");
                            } else if (TextUtils.isEmpty(singleDst.getChannelName())) {
                                Trace.w(TAG, "startChannelMediaRelay singleDst channelName is null");
                            } else {
                                resp = getChannelInfo(singleDst.getChannelToken(), singleDst.getChannelName(), GlobalRef.tryGetLocalUid(singleDst.getChannelUid()), false);
                                Trace.i(TAG, "startChannelMediaRelay get response: " + resp);
                                if (resp == null) {
                                    Trace.e(TAG, "startChannelMediaRelay request error response is null ");
                                    code = 408;
                                } else if (resp.code != 200) {
                                    Trace.e(TAG, "startChannelMediaRelay request error http failed -> " + resp.code);
                                    code = 500;
                                } else {
                                    // http success parse response
                                    dstConfigParser = parserChannelInfo(resp);
                                    code = parseConfigCode(dstConfigParser);
                                }
                            }

                            // Cancellation is checked after each destination's request and before
                            // any callback or list change, so a cancelled task returns without
                            // reporting failures and without calling the engine.
                            if (isCanceled()) {
                                Trace.w(TAG, "startChannelMediaRelay, cancel task");
                                return;
                            }

                            // A failed destination does not stop the loop. It is reported with
                            // state 3 and event 100 and left out of mMediaRelayInfo, while the
                            // remaining destinations are still tried.
                            if (dstConfigParser == null || code != 0) {
                                final int finalCode = code;
                                postOnUI(() -> {
                                    notifyMediaRelayFailure(singleDst, finalCode);
                                });
                                continue;
                            }
                            RTCMediaRelayParam param = new RTCMediaRelayParam();
                            param.setRoomID(dstConfigParser.getConfig().channel);
                            param.setRoomName(singleDst.getChannelName());
                            param.setToken(dstConfigParser.getConfig().token);
                            param.setUserID(GlobalRef.tryGetLocalUid(singleDst.getChannelUid()));
                            mMediaRelayInfo.add(param);
                        }

                        if (isCanceled()) {
                            Trace.w(TAG, "start media relay get channel info success , but task cancel");
                            return;
                        }
                        // This runs on the room thread once every destination has been tried, with
                        // only the destinations that succeeded.
                        int startMediaResult = RtcChannelImpl.this.mRtcEngine.startMediaRelay(mMediaRelayInfo, RtcChannelImpl.this.getChannelId());
                        if (startMediaResult != 0) {
                            Trace.e(TAG, "mRtcEngine.startMediaRelay failed :" + startMediaResult);
                        }
                    }

                    // The main callback takes priority. The channel callback is used only when the
                    // main one is null, so the two never both fire.
                    private void notifyMediaRelayState(int code) {
                        NERtcCallbackEx callbackEx = RtcChannelImpl.this.getMainCallbackEx();
                        if (callbackEx != null) {
                            Trace.i(TAG, "startChannelMediaRelay call onMediaRelayStatesChange state: 1 channelName: " + mRtcLoginParam.getRoomName());
                            callbackEx.onMediaRelayStatesChange(1, mRtcLoginParam.getRoomName());

                            Trace.i(TAG, "startChannelMediaRelay call onMediaRelayReceiveEvent event: 1 code: " + code + " channelName: " + mRtcLoginParam.getRoomName());
                            callbackEx.onMediaRelayReceiveEvent(1, code, mRtcLoginParam.getRoomName());
                        } else {
                            if (mChannelCallback != null) {
                                Trace.i(TAG, "startChannelMediaRelay call onMediaRelayStatesChange state: 1 channelName: " + mRtcLoginParam.getRoomName());
                                mChannelCallback.onMediaRelayStatesChange(1, mRtcLoginParam.getRoomName());

                                Trace.i(TAG, "startChannelMediaRelay call onMediaRelayReceiveEvent event: 1 code: " + code + " channelName: " + mRtcLoginParam.getRoomName());
                                mChannelCallback.onMediaRelayReceiveEvent(1, code, mRtcLoginParam.getRoomName());
                            }
                        }
                    }

                    private void notifyMediaRelayFailure(NERtcMediaRelayParam.ChannelMediaRelayInfo singleDst, int code) {
                        NERtcCallbackEx callbackEx = RtcChannelImpl.this.getMainCallbackEx();
                        if (callbackEx != null) {
                            Trace.i(TAG, "startChannelMediaRelay call onMediaRelayStatesChange state: 3 channelName: " + singleDst.getChannelName());
                            callbackEx.onMediaRelayStatesChange(3, singleDst.getChannelName());

                            Trace.i(TAG, "startChannelMediaRelay call onMediaRelayReceiveEvent event: 100 code: " + code + " channelName: " + singleDst.getChannelName());
                            callbackEx.onMediaRelayReceiveEvent(100, code, singleDst.getChannelName());
                        } else {
                            if (mChannelCallback != null) {
                                Trace.i(TAG, "startChannelMediaRelay call onMediaRelayStatesChange state: 3 channelName: " + singleDst.getChannelName());
                                mChannelCallback.onMediaRelayStatesChange(3, singleDst.getChannelName());

                                Trace.i(TAG, "startChannelMediaRelay call onMediaRelayReceiveEvent event: 100 code: " + code + " channelName: " + singleDst.getChannelName());
                                mChannelCallback.onMediaRelayReceiveEvent(100, code, singleDst.getChannelName());
                            }
                        }
                    }
                };
            postOnRoomThread(startMediaRelayTask);
        }

        // Names are joined in the map's iteration order, each followed by a space. For example,
        // keys "a" and "b" give "a b ".
        HashMap<String, Object> map = new HashMap<>();
        String cnames = "";
        for (String cname : mDstConfig.keySet()) {
            cnames += cname;
            cnames += " ";
        }
        map.put("cnames", cnames);
        mPluginManager.reportApiEvent("startChannelMediaRelay", ret, map);
        return ret;
    }

    @Override
    public int startLastmileProbeTest(LastmileProbeConfig lastmileProbeConfig) {
        Trace.i(TAG, "startLastmileProbeTest , " + lastmileProbeConfig);
        if (lastmileProbeConfig == null) {
            mLastmileProbeConfig = new LastmileProbeConfig();
        } else {
            mLastmileProbeConfig = lastmileProbeConfig;
        }

        boolean hasNoDirection = !mLastmileProbeConfig.probeUplink && !mLastmileProbeConfig.probeDownlink;
        // Bitrates must lie between 100000 and 5000000 inclusive in both directions, even when
        // only one direction is probed. For example, 99999 or 5000001 gives 30003.
        boolean isExpectBitRateValid =
            mLastmileProbeConfig.expectedUplinkBitrate >= 100 * 1000 &&
            mLastmileProbeConfig.expectedUplinkBitrate <= 5000 * 1000 &&
            mLastmileProbeConfig.expectedDownlinkBitrate >= 100 * 1000 &&
            mLastmileProbeConfig.expectedDownlinkBitrate <= 5000 * 1000;
        int ret = 0;
        // The missing probe channel and the no-direction checks run before the bitrate check and
        // call onLastmileProbeFailed. An invalid bitrate returns 30003 without that call.
        if (mRtcChannelManager.getLastmileProbeChannel() == null) {
            Trace.e(TAG, "startLastmileProbeTest: statue illegal, probe Channel not init !");
            onLastmileProbeFailed();
            ret = 30005;
        } else if (hasNoDirection) {
            Trace.e(TAG, "startLastmileProbeTest error: not need to start lastmile probe test !");
            ret = 30003;
            onLastmileProbeFailed();
        } else if (isExpectBitRateValid) {
            // A test that is already running returns 30005 without calling onLastmileProbeFailed.
            if (isLastmileProbeTesting()) {
                Trace.e(TAG, "startLastmileProbeTest error: statue illegal, aleady started !");
                ret = 30005;
            } else if (mStatus != 1) {
                Trace.e(TAG, "startLastmileProbeTest error: statue illegal, aleady started !");
                ret = 30005;
                onLastmileProbeFailed();
            } else if (mRtcEngine == null) {
                Trace.e(TAG, "startLastmileProbeTest error: engine is null");
                onLastmileProbeFailed();
                ret = 30005;
            } else if (mRtcChannelManager.getMainChannel().isJoined()) {
                Trace.e(TAG, "startLastmileProbeTest error: not support last-mile probe test after joined");
                onLastmileProbeFailed();
                ret = 30005;
            } else {
                // Starting the probe moves the status from 1 to 2 and resets the role, the P2P
                // leave flag and the join time, as a join would.
                clearReconnectRunnable();
                mStatus = 2;
                oldRole = -1;
                //reset user leave flag
                mUserLeaveOnP2P = false;
                //record join channel time
                mCallJoinTimeMs = System.currentTimeMillis();
                String roomCName = "";
                //for probe , clear token
                String roomToken = "";
                probeChannelImpl(roomToken, roomCName, mUserSelf.userId);
            }
        } else {
            Trace.e(TAG, "startLastmileProbeTest: invalid parameters!");
            ret = 30003;
        }

        // This reads mLastmileProbeConfig, which replaced a null argument, so the report never
        // reads the null argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("probeUplink", mLastmileProbeConfig.probeUplink);
        map.put("probeDownlink", mLastmileProbeConfig.probeDownlink);
        map.put("expectedUplinkBitrate", mLastmileProbeConfig.expectedUplinkBitrate);
        map.put("expectedDownlinkBitrate", mLastmileProbeConfig.expectedDownlinkBitrate);

        mPluginManager.reportApiEvent("startLastmileProbeTest", ret, map);
        return ret;
    }

    public int startLocalAudioInternal(int type, boolean muteAudio, String reason) {
        if (mRtcEngine == null) return -1;
        if (isAudience()) {
            Trace.w(TAG, "startLocalAudioInternal err because is audience");
            return 403;
        }
        // The raw engine code is returned without engineCodeToRtcCode, so the caller sees -1 and
        // 403 alongside engine codes.
        int ret = mRtcEngine.startAudio(getChannelId(), type, 4, muteAudio);
        if (ret != 0) {
            Trace.e(TAG, "startLocalAudio failed , ret : " + ret);
        }

        // The record flag is updated only for type 0 and only when the engine succeeded.
        if (type == 0 && ret == 0) {
            updateAudioRecordFlag();
        }

        // -11 from the engine is treated as a missing permission and raised as error 40000.
        if (ret == -11) {
            mPluginManager.reportEvent(new AudioErrorCodeEvent(40000, "start audio but no permission"));
            onError(40000, false);
        }

        // This is committed for every call that reaches the engine, whether it succeeded or
        // failed.
        FunctionEvent.commit(
            type == 0 ? FunctionEvent.FUNCTION_AUDIO : FunctionEvent.FUNCTION_PUB_SUB_AUDIO,
            true,
            "ret: " + ret + " , reason: " + reason,
            mPluginManager
        );

        return ret;
    }

    public int startLoopBackAudioInternal(Intent data, MediaProjection.Callback callback) {
        Trace.i(TAG, "StartLoopBackAudioInternal");
        if (mRtcEngine == null) {
            Trace.e(TAG, "startLoopBackAudio failed rtcEngine is null");
            return 414;
        }
        // A null projection intent gives the same 414 as a missing engine.
        if (data == null) {
            return 414;
        }

        if (isAudience()) {
            Trace.w(TAG, "startLoopBackAudio cancel because is audience");
            return 403;
        }

        int ret = mRtcEngine.startLoopBackAudio(data, callback, getChannelId());
        // This mute call runs whatever the engine returned.
        tryMuteAudioInternal(0);
        return engineCodeToRtcCode(ret);
    }

    @Override
    public int startScreenCapture(
        NERtcScreenConfig screenProfile,
        Intent data,
        MediaProjection.Callback callback
    ) {
        Trace.i(
            TAG,
            "startScreenCapture profile: " +
                screenProfile +
                " intent: " +
                data +
                " callback: " +
                callback +
                " current Role: " +
                mRtcLoginParam.getUserRole()
        );
        int ret;

        if (mRtcEngine == null) {
            Trace.e(TAG, "startScreenCapture sdk uninitialized");
            ret = 30005;
        } else if (mIsVideoBanned) {
            Trace.e(TAG, "startScreenCapture video is banned");
            ret = 30403;
        } else {
            // check if only one can startScreenCapture globally
            RtcChannelImpl screenChannel = mRtcChannelManager.getScreenChannel();
            // Only one channel per manager may capture the screen. The same channel calling again
            // falls through to the isVideoStarted check.
            if (screenChannel != null && screenChannel != this) {
                Trace.i(
                    TAG,
                    "startScreenCapture failed, role : " +
                        mRtcLoginParam.getUserRole() +
                        " channelName: " +
                        mUserSelf.channelName +
                        " , because " +
                        screenChannel.getChannelName() +
                        " has startScreenCapture"
                );
                ret = 30005;
            } else {
                RtcUserInfo.VideoInfo videoInfo = getVideoInfo(
                    mUserSelf,
                    "screen-share-default"
                );
                if (videoInfo.isVideoStarted) {
                    Trace.w(
                        TAG,
                        "startScreenCapture cancel because has already startScreenCapture"
                    );
                    ret = 30005;
                } else {
                    checkVideoEncodeConfig(screenProfile);
                    // In status 5, or when the role is not 0, capture is not started. Instead the
                    // intent, callback and config are stored on the video info, it is marked
                    // started, and 0 is returned.
                    if (
                        mStatus != 5 &&
                        mRtcLoginParam.getUserRole() == 0
                    ) {
                        int code = startLocalScreenInternal(
                            screenProfile,
                            data,
                            callback,
                            "startScreenCapture"
                        );
                        ret = engineCodeToRtcCode(code);
                    } else {
                        Trace.w(TAG, "startScreenCapture but is fail over so cache it!");
                        videoInfo.isVideoStarted = true;
                        videoInfo.screenIntent = data;
                        videoInfo.screenCallback = callback;
                        videoInfo.screenConfig = screenProfile;
                        ret = 0;
                    }
                    // save screen channel
                    mRtcChannelManager.setScreenChannel(this);
                }
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        // screenProfile must be non-null, because it is read here for every outcome, including
        // rejected calls.
        map.put("screenProfile", screenProfile.videoProfile);
        mPluginManager.reportApiEvent("startScreenCapture", ret, map);
        return ret;
    }

    public int startVideoPreview() {
        Trace.i(TAG, "startVideoPreview");
        int ret = 0;
        if (mRtcEngine == null) {
            ret = 30005;
            Trace.w(TAG, "startVideoPreview ERR_INVALID_OPERATION");
        } else if (isAudience()) {
            ret = 30005;
            Trace.w(TAG, "startVideoPreview ERR_INVALID_OPERATION");
        } else if (mStatus == 3) {
            ret = 30005;
            Trace.w(TAG, "startVideoPreview ERR_INVALID_OPERATION");
        } else if (mUserSelf.isVideoPreview) {
            Trace.i(TAG, "startVideoPreview already started!");
        } else {
            // The flag is set before startPreview, so it stays true even when the engine returns
            // an error.
            mUserSelf.isVideoPreview = true;
            // When external video is enabled, the external capturer is created before the preview
            // starts.
            if (mRtcChannelManager.isExternalVideoEnabled()) {
                mRtcChannelManager.createExternalCapturerIfNeeded();
            }
            int result = mRtcEngine.startPreview(mFrontCamera);
            ret = engineCodeToRtcCode(result);
        }

        mPluginManager.reportApiEvent("startVideoPreview", ret);
        return ret;
    }

    public int stopAudioRecording() {
        Trace.i(TAG, "stopAudioRecording ");
        int ret;
        if (isValidStatus()) {
            ret = engineCodeToRtcCode(mRtcEngine.stopAudioRecording());
        } else {
            ret = 30005;
        }
        mPluginManager.reportApiEvent("stopAudioRecording", ret);
        return ret;
    }

    @Override
    public int stopChannelMediaRelay() {
        Trace.i(TAG, "stopChannelMediaRelay");
        // Stopping is accepted only in status 3.
        if (mStatus != 3) {
            Trace.e(TAG, "stopChannelMediaRelay error: statue illegal!");
            mPluginManager.reportApiEvent("stopChannelMediaRelay", 30110, null);
            return 30101;
        }
        // The relay list is cleared before the engine call, whatever that call returns.
        mMediaRelayInfo.clear();
        //stop所有媒体通道转发
        int ret = engineCodeToRtcCode(this.mRtcEngine.stopMediaRelay(getChannelId()));
        if (ret != 0) {
            Trace.e(TAG, "stopChannelMediaRelay failed: " + ret);
        }
        mPluginManager.reportApiEvent("stopChannelMediaRelay", ret, null);
        return ret;
    }

    @Override
    public int stopLastmileProbeTest() {
        Trace.i(TAG, "stopLastmileProbeTest");
        // The report status is reset even when the call ends up doing nothing. ret stays 30005
        // when there is no engine or no probe running.
        mLastmileProbeReportStatus = 1;
        int ret = 30005;
        boolean startLoop = false;
        if (mRtcEngine == null) {
            Trace.e(TAG, "stopLastmileProbeTest failed rtcEngine is null");
        } else if (isLastmileProbeTesting()) {
            //clear screen channel if no one stop it
            clearScreenChannelInManager();
            //clear all cancelable task if it has cancelable
            cancelAllCancelableTask();
            //clear mCameraParam
            mCameraParam = null;

            // This is read before mStatus is overwritten below, so it reflects the status at the
            // time of the call.
            startLoop = mStatus == 2 || mStatus == 6;
            int stopCode = 0;
            // In status 1 nothing is stopped in the engine, so stopCode stays 0 and the call
            // returns success.
            if (mStatus != 1) {
                mStatus = 4;
                Trace.i(TAG, "stopLastmileProbeTest call mRtcEngine.stopProbe");
                stopCode = this.mRtcEngine.stopProbe(getChannelId());
                // If stopProbe fails, the status is reset to 1 and a normal leave is posted to the
                // UI thread.
                if (stopCode != 0) {
                    mStatus = 1;
                    postOnUI(() -> leaveRoomNormally());
                }
                Trace.i(
                    TAG,
                    "stopLastmileProbeTest call mRtcEngine.stopProbe return: " +
                    stopCode
                );
            }
            // Screen-cast mode is turned off on every path where a probe test was running.
            HardwareVideoEncoder.setScreenCast(false);
            ret = engineCodeToRtcCode(stopCode);
        }
        // a probe that was still starting counts as stopped
        if (startLoop && ret == 30101) {
            ret = 0;
        }
        mPluginManager.reportApiEvent("stopLastmileProbeTest", ret);
        return ret;
    }
}
