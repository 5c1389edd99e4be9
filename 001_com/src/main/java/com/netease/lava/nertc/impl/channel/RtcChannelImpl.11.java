package com.netease.lava.nertc.impl.channel;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.lava.api.ILavaRTCStatsObserver;
import com.netease.lava.api.ILavaRTCStatsReportCallback;
import com.netease.lava.api.ILavaRtcChannelSink;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.api.Trace;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCUserInfo;
import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.RtcCameraParam;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.impl.RtcUserInfo;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.function.FunctionEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketDecodeEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketRecvEvent;
import com.netease.lava.nertc.reporter.network.FirstPacketSentEvent;
import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import com.netease.lava.nertc.reporter.network.MediaInfoEvent;
import com.netease.lava.nertc.reporter.statistic.StatisticBean;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.channel.NERtcChannel;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.video.VideoViewActionListener;
import com.netease.lava.webrtc.HardwareVideoEncoder;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

import support.common.net.connection.util.ConnectionTypeNames;
import java.util.HashMap;

// Manages a single channel's lifecycle and forwards engine callbacks to the UI thread.
public class RtcChannelImpl extends NERtcChannel implements ILavaRtcChannelSink,
        ILavaRTCStatsObserver, ILavaRTCStatsReportCallback, LastmileProbeStateObserver,
        VideoViewActionListener {
    private String TAG = "RtcChannelImpl";
    private final Handler mUIHandler;

    private final PluginManager mPluginManager;
    private ILavaRtcEngine mRtcEngine;
    private final RtcChannelManager mRtcChannelManager;
    private RtcCameraParam mCameraParam;

    /**
     * Volatile because API calls write it while engine callbacks read it before posting work to
     * the UI thread. It starts at 1, the only state from which joinChannel proceeds.
     */
    private volatile int mStatus = 1;
    private volatile int mLastmileProbeReportStatus = 1;
    private long mCallJoinTimeMs;

    /**
     * -1 means no role seen yet. It is reset on every join.
     */
    private volatile int oldRole = -1;
    private boolean mUserLeaveOnP2P = false;
    private LastmileProbeStateObserver mLastmileProbeChannelObserver;
    private final RTCLoginParam mRtcLoginParam = new RTCLoginParam();

    private volatile boolean mASLEnable;
    private int serverType = 0;

    public final RtcUserInfo mUserSelf = new RtcUserInfo();
    private StatisticBean mStatisticCur;
    private long mSignalTimeElapsed;
    private RtcConfigParam mConfigParam;

    @Override
    public int joinChannel(String token) {
        // Only the first third of the token is logged, e.g. 10 characters of a 30-character token.
        // A null token is logged as the text "null".
        Trace.i(TAG, "joinChannel token: " + (token == null ? "null" : token.substring(0,token.length()/3)) + " channelName: " + mUserSelf.channelName +
                " uid: " + mUserSelf.userId +" negative: "+GlobalRef.enableNegativeUid);
        int err = 0;

        //check status
        if (!isMainChannel() && (mRtcChannelManager.getMainChannel() == null ||
                !mRtcChannelManager.getMainChannel().isJoined())) {

            Trace.e(TAG, "joinChannel error: statue illegal, main Channel not joined !");
            err = 30005;
        } else if (isLastmileProbeTesting()){
            Trace.w(TAG, "joinChannel: joinChannel when last-mile probe testing!");
            err = 30005;
        }
        else if (TextUtils.isEmpty(mUserSelf.channelName)) {
            err = 30003;
            Trace.e(TAG, "joinChannel error: invalid param!");
        } else if (mStatus != 1) {
            err = 30005;
            Trace.e(TAG, "joinChannel error: statue illegal, aleady joined !");
        } else if (mRtcEngine == null) {
            err = 30005;
            Trace.e(TAG, "joinChannel error: engine is null");
        } else {
            //update status enum
            clearReconnectRunnable();
            // Per-join state is reset before the engine call. mCallJoinTimeMs is the start point
            // for the elapsed time logged in onJoinRoom.
            mStatus = 2;
            oldRole = -1;
            mUserLeaveOnP2P = false;
            //save start join time
            mCallJoinTimeMs = System.currentTimeMillis();
            //join channel
            joinChannelImpl(token, mUserSelf.channelName, mUserSelf.userId);
        }

        //statics event
        HashMap<String, Object> params = new HashMap<>();
        params.put("came", mUserSelf.channelName);
        params.put("local_uid", mUserSelf.userId);
        params.put("join_info", getInsParam());
        mPluginManager.reportApiEvent("joinChannel", err, params);
        return err;
    }

    /**
     * 退出房间
     *
     * @return 0: 方法调用成功
     */
    @Override
    public int leaveChannel() {
        Trace.i(TAG, "leaveChannel");
        // Stays 30005 when the engine is missing or a last-mile probe is running. Neither case
        // touches channel state.
        int ret = 30005;
        boolean ready = false;
        if(mRtcEngine == null){
            Trace.e(TAG, "leaveChannel failed rtcEngine is null");
        } else if (isLastmileProbeTesting()){
            ready = false;
            Trace.w(TAG, "leaveChannel: leaveChannel when last-mile probe testing!");
        }
        else {
            //remove from manager
            clearScreenChannelInManager();
            //remove pending retry call
            cancelAllCancelableTask();
            //clear camera param
            mCameraParam = null;

            // Captured before the status is overwritten with 4 below. Only a channel that was in
            // status 2 or 6 at call time may map 30101 to success.
            if (mStatus == 2 || mStatus == 6) {
                ready = true;
            }

            if (mStatus != 1) {
                //update status
                mStatus = 4;

                Trace.i(TAG, "leaveChannel call mRtcEngine.leaveRoom");

                mRtcEngine.stopAudioDump();

                RtcChannelImpl videoChannel = mRtcChannelManager.getVideoChannel();
                // The external capturer is released only when external video is enabled and this
                // channel is the one holding the video.
                if (mRtcChannelManager.isExternalVideoEnabled() && videoChannel == this) {
                    mRtcChannelManager.releaseExternalCapturerIfNeeded();
                }

                int engineRet = mRtcEngine.leaveRoom(0, getChannelId(), mRtcLoginParam.isMainChannel());
                ret = engineRet;
                if(engineRet != 0) {
                    Trace.w(TAG, "leaveChannel modify status: " + mStatus);
                    // When the engine refuses to leave, the status is forced back to 1 so a later
                    // join is allowed. The remaining cleanup then runs asynchronously on the UI
                    // thread.
                    mStatus = 1;
                    //async clear status
                    postOnUI(this::leaveRoom);
                }
                clearStatsInternal();
                Trace.i(TAG, "leaveChannel call mRtcEngine.leaveRoom return: "+engineRet);
            } else {
                // Leaving a channel that is already idle (status 1) does nothing and reports
                // success.
                ret = 0;
            }
            // Screen-cast mode on the hardware encoder is turned off whenever the engine exists
            // and no probe is running, even if the channel was idle.
            HardwareVideoEncoder.setScreenCast(false);

            ret = engineCodeToRtcCode(ret);
        }

        // a joined channel treats engine code 30101 as success
        if (ready && ret == 30101) {
            ret = 0;
        }
        //statics event
        mPluginManager.reportApiEvent("leaveChannel", ret);
        return ret;
    }

    @Override
    public void mirrorChange(IVideoRender videoRender, boolean enable) {
        // Does nothing while there is no engine.
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.renderMirrorChange(videoRender, enable);
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        Trace.i(TAG, "muteLocalAudioStream: " + mute);
        int ret = muteLocalAudioStreamInternal(mute,0);
        //statics event
        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        mPluginManager.reportApiEvent("muteLocalAudioStream", ret, params);
        return ret;
    }

    @Override
    public int muteLocalSubStreamAudio(boolean mute) {
        Trace.i(TAG, "muteLocalSubStreamAudio: " + mute);
        int ret = muteLocalAudioStreamInternal(mute,1);
        //statics event
        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        mPluginManager.reportApiEvent(" muteLocalSubStreamAudio", ret, params);
        return ret;
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        Trace.i(TAG, "muteLocalVideoStream: " + mute);

        RtcUserInfo.VideoInfo info = getVideoInfo(mUserSelf, "video-default");
        // The mute flag is stored even when the engine is not called, so it is kept until video
        // starts. In that case the method returns 0.
        info.isVideoMuted = mute;
        int err = 0;
        if (isValidStatus() && info.isVideoStarted) {
            ILavaRtcEngine engine = mRtcEngine;
            long channelId = getChannelId();
            int code = mute ? engine.muteVideo(channelId) : engine.unMuteVideo(channelId);
            err = engineCodeToRtcCode(code);
        } else {
            Trace.w(TAG, "cache muteLocalVideoStream , status : " + isValidStatus() + " , video start : " + info.isVideoMuted);
        }
        //statics event
        HashMap<String, Object> params = new HashMap<>();
        params.put("mute", mute);
        mPluginManager.reportApiEvent("muteLocalVideoStream", err, params);
        return err;
    }

    @Override
    public void onASLFallback(long cid, int error) {
        // The flag is cleared before the resubscription is posted, so that task runs with ASL
        // disabled.
        mASLEnable = false;
        Trace.w(TAG, "onASLFallback cid: " + cid + " , error："+error);

        postOnUI(this::resubscribeAllAudio);
        notifyWarning(error);
    }

    @Override
    public void onAbilityNotMatchNotify(int code,String msg,long srcRoomID) {
        Trace.w(TAG,"onAbilityNotMatchNotify code: "+code +" msg: "+msg +" srcRoomID: "+srcRoomID);
        notifyWarning(code);
    }

    @Override
    public void onAsyncCallFinish(int signalType, int code, long uid, Object arrayObject, long cid) {
        Trace.i(TAG, "onAsyncCallFinish"+" type: "+signalType +" result: "+code +" remoteUid: "+uid +" cid: "+cid);
    }

    @Override
    public int onAudioDeviceStats(RTCEngineAudioDeviceStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioDeviceStats(stats);
        }
        // The stats object is recycled on every path, including when no statistic bean is set, and
        // the method always returns 0.
        stats.recycle();
        return 0;
    }

    @Override
    public int onAudioRecvStats(RTCEngineAudioRecvStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioRecvStats(stats);
        }
        // Recycled on every path, as in onAudioDeviceStats.
        stats.recycle();
        return 0;
    }

    @Override
    public int onAudioSendStats(RTCEngineAudioSendStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setAudioSendStats(stats);
        }
        // Recycled on every path, as in onAudioDeviceStats.
        stats.recycle();
        return 0;
    }

    @Override
    public void onChangeMediaRight(long uid, boolean enableAudio, boolean enableVideo) {
        postOnUI(() -> updateMediaRights(enableAudio, enableVideo,uid));
    }

    @Override
    public int onChannelStats(RTCEngineChannelStats stats) {
        if (mStatisticCur != null) {
            mStatisticCur.setChannelStats(stats);
        }
        // Recycled on every path, as in onAudioDeviceStats.
        stats.recycle();
        return 0;
    }

    @Override
    public void onConnectUpdate(int status, long cid) {
        Trace.i(TAG, "onConnectUpdate status: " + status + " cid: " + cid);
        postOnUI(() -> handleConnectUpdate(status));
    }

    public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
        Trace.i(TAG, "onConnectionTypeChanged ....");
        if(isLastmileProbeTesting()){
            Trace.i(TAG, "onConnectionTypeChanged: not needed to reconnect when last-mile probe testing");
            return;
        }
        int type = connectionType.ordinal();
        String typeStr = ConnectionTypeNames.nameOf(type);

        boolean isNone = connectionType == NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE;
        if (!isNone) {
            // Reconnect is requested only while joined (status 3) and a network is available.
            // Losing the network triggers no engine call here.
            if (mStatus == 3) {
                ILavaRtcEngine engine = mRtcEngine;
                if (engine != null) {
                    Trace.w(TAG, "onConnectionTypeChanged to: " + ConnectionTypeNames.nameOf(type) + " so call engine reconnect");

                    int ret = engine.reconnect(getChannelId());
                    if (ret == 0) {
                        Trace.i(TAG, "reconnect success");
                    } else {
                        Trace.e(TAG, "reconnect failed: " + ret);
                    }
                }
            } else {
                Trace.w(TAG, "onConnectionTypeChanged to: " + ConnectionTypeNames.nameOf(type) + " but stats not joined , stats : " + mStatus);
            }
        }

        // Runs for every type change, including CONNECTION_NONE, unless a running last-mile probe
        // returned early above.
        setupSwitchIPConnectTask(isNone, typeStr);
    }

    @Override
    public void onDisconnect(int reason, long cid) {
        Trace.i(TAG, "onDisconnect reason: " + reason + " remoteUserLeaveOnP2P: "+ mUserLeaveOnP2P + " cid: " + cid);
        FunctionEvent.commit(FunctionEvent.FUNCTION_ON_DISCONNECT, true, String.valueOf(reason), mPluginManager);
        // During a probe, a disconnect ends the probe as failed instead of going through the
        // normal disconnect handling.
        if(isLastmileProbeTesting()){
            Trace.w(TAG, "onDisconnect: not needed to reconnect when last-mile probe testing!");
            onLastmileProbeFailed();
        }else {
            postOnUI(() -> handleDisconnect(reason));
        }
    }

    @Override
    public void onFirstAudioDataReceived(long uid, long cid, long timestamp) {
        Trace.i(TAG, "onFirstAudioDataReceived userID: " + uid + " cid: " + cid);
        FirstPacketRecvEvent.commit(0, uid, timestamp, mPluginManager);
        postOnUI(() -> notifyFirstAudioDataReceived(uid));
    }

    @Override
    public void onFirstAudioDataSent(long timeMs, long cid,String sourceId) {
        Trace.i(TAG, "onFirstAudioDataSent timeMs: " + timeMs + " cid: " + cid + " , sourceId : " + sourceId);
        FirstPacketSentEvent.commit(0, sourceId, mPluginManager);
    }

    @Override
    public void onFirstAudioFrameDecoded(long userId, long timeMs, long elapsedTime, long cid) {
        Trace.i(TAG, "onFirstAudioFrameDecoded userID: " + userId + " timeMs: " + timeMs +" elapsedTime: "+elapsedTime + " cid: " + cid);
        // Engine times are shifted by the plugin manager's clock offset before reporting, e.g.
        // 1000 ms with an offset of 50 ms is reported as 1050 ms.
        long decodeTime = timeMs + mPluginManager.getEventDiffTimeMS();
        FirstPacketDecodeEvent.commit(0, decodeTime, userId, elapsedTime, mConfigParam.isAutoSubscribeAudio,mPluginManager);
        postOnUI(() -> notifyFirstAudioFrameDecoded(userId));
    }

    @Override
    public void onFirstVideoCompleteFrameReceived(long userId, String sourceId, long timeMs, long cid) {
        Trace.i(TAG, "onFirstVideoCompleteFrameReceived userID: " + userId + " sourceID: " + sourceId +" timeMs: "+timeMs +"cid: "+cid);
        FirstRecvVideoFrameCompleteEvent event = new FirstRecvVideoFrameCompleteEvent(userId, sourceId);
        mPluginManager.reportEvent(event);
    }

    @Override
    public void onFirstVideoDataReceived(long userId, String sourceId, long cid) {
        Trace.i(TAG, "onFirstVideoDataReceived userID: " + userId + " sourceID: " + sourceId + " cid: " + cid);
       FirstPacketRecvEvent.commit(1, userId, sourceId, mPluginManager);
        postOnUI(() -> notifyFirstVideoDataReceived(userId));
    }

    @Override
    public void onFirstVideoDataSent(long timeMs, String sourceId, long cid) {
        Trace.i(TAG, "onFirstVideoDataSent timeMs: " + timeMs + " sourceId: " + sourceId + " cid: " + cid );
        FirstPacketSentEvent.commit(1, sourceId, mPluginManager);
    }

    @Override
    public void onFirstVideoFrameDecoded(long userId, String sourceId, long timeMs, int width, int height, long elapsedTime, long cid) {
        Trace.i(TAG, "onFirstVideoFrameDecoded userID: " + userId + " sourceID: " + sourceId+" timeMs: "+timeMs +" width: "+width+" height: "+height+ " elapsedTime: "+elapsedTime+" cid: " + cid);
        // Same clock offset as for the first decoded audio frame.
        long decodeTime = timeMs + mPluginManager.getEventDiffTimeMS();
        FirstPacketDecodeEvent.commit(1, decodeTime, userId, sourceId, elapsedTime, false,mPluginManager);
        postOnUI(() -> notifyFirstVideoFrameDecoded(userId, width, height));
    }

    @Override
    public void onFirstVideoFrameToRender(long userId, String sourceId, long timeMs, long elapsedTime, long cid) {
        Trace.i(TAG, "onFirstVideoFrameToRender userID: " + userId + " sourceID: " + sourceId+" timeMs: "+timeMs+"elapsedTime: "+elapsedTime +"cid: " + cid);
        FirstVideoToRenderEvent event = new FirstVideoToRenderEvent(userId, sourceId, elapsedTime);
        mPluginManager.reportEvent(event);
    }

    @Override
    public void onICEMessage(long userId, String iceMessage, int errCode, long cid) {
        Trace.i(TAG, "onICEMessage userID: " + userId + " iceMessage: " + iceMessage +" errCode: "+errCode +" cid: " + cid);
        MediaInfoEvent.commit(iceMessage, userId, engineCodeToRtcCode(errCode), mPluginManager);
    }

    @Override
    public void onJoinRoom(long cid,int result, int role, int type, long rtt, long timestamp, RTCUserInfo[] infos,String errorMsg,boolean isAudioBanned ,boolean isVideoBanned) {
        int ret = engineCodeToRtcCode(result);
        long now = System.currentTimeMillis();
        Trace.i(TAG, "onJoinRoom uid: " + cid + " , cid: " + timestamp + " , result: " + ret + " , subCode: " + role + " , role : " + type+" , rtt : "+rtt +" , signal : "+mSignalTimeElapsed+" , elapsed : "+(now - mCallJoinTimeMs)+" , server type : "+serverType+" , errorMsg : "+errorMsg+" , isAudioBanned : "+isAudioBanned +" , isVideoBanned : "+isVideoBanned);
        // Both the raw engine result and the converted code are passed on to the UI thread.
        postOnUI(() -> handleJoinRoom(result, ret, rtt, timestamp, errorMsg, role, type, infos, isAudioBanned, isVideoBanned));
    }

    @Override
    public void onLastmileProbeComplete() {
        Trace.i(TAG,"onLastmileProbeComplete");
        // Ignored unless a probe is running, so repeated completion calls stop it only once.
        if(!isLastmileProbeTesting()){
            return;
        }
        stopLastmileProbeTest();
    }

    @Override
    public void onLastmileProbeFailed() {
        Trace.i(TAG, "onLastmileProbeFailed, mLastmileProbeReportStatus: " + mLastmileProbeReportStatus);
        if(!isLastmileProbeTesting()){
            Trace.i(TAG, "onLastmileProbeFailed, invalid state, not in last mile probe testing, return");
            return;
        }
        // The status is copied into a final local before it is reset to 1 below. The posted lambda
        // runs later on the UI thread and would otherwise always report 1.
        final int reportStatus = mLastmileProbeReportStatus;
        if(mLastmileProbeChannelObserver != null){
            postOnUI(() -> notifyLastmileProbeFailed(reportStatus));
        }
        mLastmileProbeReportStatus = 1;
        if(mStatus == 3){
            stopLastmileProbeTest();
        }else {
            // Outside a joined channel (status 3), a failed probe leaves nothing behind: the
            // status returns to 1 and the native channel is destroyed. Inside a joined channel,
            // only the probe is stopped.
            mStatus = 1;
            destroyNativeChannel();
        }
    }

    @Override
    public void onLastmileProbeQuality(int statusType, long roomID) {
        Trace.i(TAG, "onLastmileProbeQuality: statusType " + statusType+", roomID :"+roomID);
        postOnUI(() -> notifyLastmileProbeQuality(statusType));
    }

    @Override
    public void onLastmileProbeResultSuccess(final LastmileProbeResult probeResult) {
        Trace.i(TAG,"onLastmileProbeResultSuccess");
        if(!isLastmileProbeTesting()){
            return;
        }
        // Set before completing, so the probe is marked as having delivered full results.
        mLastmileProbeReportStatus = 3;
        if(mLastmileProbeChannelObserver != null){
            postOnUI(() -> notifyLastmileProbeResult(probeResult));
        }
        // Success stops the probe through onLastmileProbeComplete, which returns early if the
        // probe has already ended.
        onLastmileProbeComplete();
    }

    @Override
    public void onLastmileProbeTestResult(int averageRtt, int resultState, boolean isUpAvailable,
                                          int upJitter, int upLossRate, int upBandWidth, int upRtt, boolean isDownAvailable,
                                          int downJitter, int downLossRate, int downBandWidth, int downRtt, long roomID) {
        Trace.i(TAG, "onLastmileProbeTestResult: averageRtt: "+averageRtt
                +", resultState:"+resultState+" isUpAvailable: "+isUpAvailable+" upJitter: "+upJitter
                +" upLossRate: "+upLossRate+" upBandWidth: "+upBandWidth+" upRtt: "+upRtt+" isDownAvailable: "+isDownAvailable
                +" downJitter: "+downJitter+" downLossRate: "+downLossRate+" downBandWidth: "+downBandWidth+" downRtt: "+downRtt
                +" roomID: "+roomID);
        postOnUI(() -> reportLastmileProbeResult(resultState,averageRtt,isUpAvailable,isDownAvailable,upJitter,upLossRate,upBandWidth,downJitter,downLossRate,downBandWidth));
    }

    @Override
    public void onLastmileQualitySuccess(int status) {
        Trace.i(TAG, "onLastmileQualitySuccess");
        if(!isLastmileProbeTesting()){
            return;
        }
        // The report status moves from 1 to 2 on quality success and to 3 on result success. A
        // later failure therefore reports the last stage reached.
        mLastmileProbeReportStatus= 2;
        if(mLastmileProbeChannelObserver != null){
            postOnUI(() -> notifyLastmileQuality(status));
        }
    }

    @Override
    public void onLeaveRoom(int code, long cid) {
        Trace.i(TAG, "onLeaveRoom result: " + code + " cid: " + cid);
        int ret = engineCodeToRtcCode(code);
        // A converted code of 30005 is dropped here, so no leave handling reaches the UI for it.
        if(ret == 30005){
            return;
        }
        postOnUI(() -> handleLeaveRoom(ret));
    }

    @Override
    public void onLiveStreamState(String taskId, String url, int liveState, long cid) {
        Trace.i(TAG, "onLiveStreamState taskId: " + taskId + " liveState: " + liveState + " cid: " + cid);
        postOnUI(() -> notifyLiveStreamState(taskId, url, liveState));
    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean fallback, int type, long cid) {
        Trace.i(TAG, "onLocalPublishFallbackToAudioOnly: fallback "+fallback+", type :"+type);
        // Negative types and types greater than the enum count are logged and dropped.
        if(NERtcVideoStreamType.values().length >= type && type >= 0){
            mUIHandler.post(() -> handleLocalPublishFallback(fallback,type));
        }else {
            Trace.w(TAG,"onLocalPublishFallbackToAudioOnly out  of index: fall "+fallback+", type :"+type);
        }
    }

    @Override
    public void onMediaConnectionStatusUpdate(int mediaType, long streamId, int statusCode, long cid) {
        Trace.i(TAG, "onMediaConnectionStatusUpdate mediaStatus: " + mediaType + " userId: " + streamId +" mediaType: "+statusCode + " cid: " + cid);
        postOnUI(() -> handleMediaConnectionStatusUpdate(mediaType, streamId,statusCode));
    }

    @Override
    public void onMediaRelayPubSucc(long uid, long cid, String streamId, int type,long timestamp) {
        Trace.i(TAG, "onMediaRelayPubSucc，roomName:" + streamId + " roomID:" + cid + " type:" + type + " srcRoomID: " + timestamp);
        postOnUI(() -> notifyMediaRelayStatus(type,uid,cid,streamId));
    }

}
