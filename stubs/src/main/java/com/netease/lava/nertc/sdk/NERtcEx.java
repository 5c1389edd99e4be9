// Stand-in for the RTC media engine (com.netease.lava.nertc.sdk.NERtcEx, the maker's native engine, not
// fetched): a plain engine that captures and sends nothing. It records what it is told (channel, local
// audio/video, video subscriptions, mixing/effects, live tasks, relay, screen capture) and answers
// through NERtcCallbackEx on the main thread as the engine would for that call.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.netease.lava.api.IVideoRender;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption;
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcBeautyEffectType;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;
import com.netease.lava.nertc.sdk.video.NERtcVirtualBackgroundSource;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NERtcEx extends NERtc {
    /** Codes the engine answers with. */
    public static final int OK = 0;
    public static final int ERR_INVALID_STATE = 30005;
    public static final int ERR_INVALID_PARAM = 30003;
    public static final int ERR_RELAY_ALREADY_STARTED = 30110;

    private static NERtcEx instance;

    public static synchronized NERtcEx getInstance() {
        if (instance == null) instance = new NERtcEx();
        return instance;
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    // What the engine was told.
    public Context context;
    public String appKey;
    public NERtcCallbackEx callback;
    public String channelName;
    public String token;
    public long uid;
    public long channelId;
    public boolean inChannel;
    private long joinedAt;
    public boolean localAudioEnabled;
    public boolean localVideoEnabled;
    public boolean previewing;
    public boolean screenCapturing;
    public boolean speakerphoneOn = true;
    public boolean externalVideoSource;
    public final Map<Long, NERtcRemoteVideoStreamType> subscribedVideo = new HashMap<>();
    public NERtcCreateAudioMixingOption audioMixing;
    public int audioMixingSendVolume = 100;
    public final Map<Integer, NERtcCreateAudioEffectOption> effects = new LinkedHashMap<>();
    public final Map<String, NERtcLiveStreamTaskInfo> liveTasks = new LinkedHashMap<>();
    public NERtcMediaRelayParam.ChannelMediaRelayConfiguration relay;
    public NERtcStatsObserver statsObserver;
    public boolean beautyStarted;
    public NERtcVideoCallback videoCallback;
    public int volumeIndicationInterval;

    protected NERtcEx() {}

    private void post(Runnable r) { main.post(r); }

    private void answer(java.util.function.Consumer<NERtcCallbackEx> event) {
        final NERtcCallbackEx cb = callback;
        if (cb != null) post(() -> event.accept(cb));
    }

    public void init(Context context, String appKey, NERtcCallbackEx callback, NERtcOption option) throws Exception {
        if (appKey == null || appKey.isEmpty()) throw new IllegalArgumentException("appKey is empty");
        this.context = context;
        this.appKey = appKey;
        this.callback = callback;
    }

    /** Drops the channel and everything set since init; a later init starts afresh. */
    public void release() {
        inChannel = false;
        callback = null;
        statsObserver = null;
        relay = null;
        screenCapturing = false;
        previewing = false;
        liveTasks.clear();
        effects.clear();
        audioMixing = null;
        main.removeCallbacksAndMessages(null);
    }

    public int joinChannel(String token, String channelName, long uid) {
        if (callback == null) return ERR_INVALID_STATE;
        if (channelName == null || channelName.isEmpty()) return ERR_INVALID_PARAM;
        if (inChannel) return ERR_INVALID_STATE;
        this.token = token;
        this.channelName = channelName;
        this.uid = uid;
        this.channelId = channelName.hashCode() & 0xffffffffL;
        inChannel = true;
        joinedAt = SystemClock.elapsedRealtime();
        final long cid = channelId;
        answer(cb -> cb.onJoinChannel(OK, cid, 0, uid));
        scheduleReports();
        return OK;
    }

    public int leaveChannel() {
        if (!inChannel) return ERR_INVALID_STATE;
        inChannel = false;
        screenCapturing = false;
        relay = null;
        liveTasks.clear();
        subscribedVideo.clear();
        answer(cb -> cb.onLeaveChannel(OK));
        return OK;
    }

    /** Once a second while in a channel: statistics to the stats observer, volume to the callback. */
    private void scheduleReports() {
        main.postDelayed(new Runnable() {
            private long elapsedMs;

            @Override
            public void run() {
                if (!inChannel) return;
                elapsedMs += 1000;
                NERtcStatsObserver observer = statsObserver;
                if (observer != null) {
                    NERtcStats stats = new NERtcStats();
                    stats.totalDuration = (SystemClock.elapsedRealtime() - joinedAt) / 1000;
                    observer.onRtcStats(stats);
                    NERtcNetworkQualityInfo self = new NERtcNetworkQualityInfo();
                    self.userId = uid;
                    observer.onNetworkQuality(new NERtcNetworkQualityInfo[] {self});
                }
                if (volumeIndicationInterval > 0 && callback != null && localAudioEnabled
                        && elapsedMs % Math.max(volumeIndicationInterval, 1000) == 0) {
                    callback.onLocalAudioVolumeIndication(0);
                    callback.onLocalAudioVolumeIndication(0, false);
                }
                main.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Accepts any profile and scenario and changes nothing, unlike the real engine, which applies
     * them to audio capture and encoding.
     */
    public int setAudioProfile(int profile, int scenario) {
        return OK;
    }

    public int setLocalVideoConfig(NERtcVideoConfig config) {
        if (config == null) return ERR_INVALID_PARAM;
        return OK;
    }

    public int enableLocalAudio(boolean enable) {
        if (callback == null) return ERR_INVALID_STATE;
        localAudioEnabled = enable;
        if (inChannel) answer(cb -> cb.onUserAudioMute(uid, !enable));
        return OK;
    }

    public int enableLocalVideo(boolean enable) {
        if (callback == null) return ERR_INVALID_STATE;
        localVideoEnabled = enable;
        if (inChannel) answer(cb -> cb.onUserVideoMute(uid, !enable));
        return OK;
    }

    /**
     * Always returns OK and records nothing, unlike the real engine, which stops or resumes
     * sending the local audio stream.
     */
    public int muteLocalAudioStream(boolean mute) {
        return OK;
    }

    /**
     * Always returns OK and records nothing, unlike the real engine, which stops or resumes
     * sending the local video stream.
     */
    public int muteLocalVideoStream(boolean mute) {
        return OK;
    }

    public int addBeautyFilter(String path) {
        if (path == null || path.isEmpty()) return ERR_INVALID_PARAM;
        return OK;
    }

    public void removeBeautyFilter() {}

    public int setBeautyFilterLevel(float level) {
        return OK;
    }

    public int setBeautyEffect(NERtcBeautyEffectType type, float level) {
        if (type == null) return ERR_INVALID_PARAM;
        return OK;
    }

    public int addBeautySticker(String path) {
        if (path == null || path.isEmpty()) return ERR_INVALID_PARAM;
        return OK;
    }

    public void removeBeautySticker() {}

    public int startBeauty() {
        beautyStarted = true;
        return OK;
    }

    public void stopBeauty() { beautyStarted = false; }

    public int enableBeauty(boolean enable) {
        if (!beautyStarted) return ERR_INVALID_STATE;
        return OK;
    }

    public int startVideoPreview() {
        if (callback == null) return ERR_INVALID_STATE;
        previewing = true;
        return OK;
    }

    public int stopVideoPreview() {
        previewing = false;
        return OK;
    }

    public int startScreenCapture(NERtcScreenConfig config, Intent intent, MediaProjection.Callback cb) {
        if (!inChannel) return ERR_INVALID_STATE;
        if (screenCapturing) return ERR_INVALID_STATE;
        screenCapturing = true;
        return OK;
    }

    public void stopScreenCapture() { screenCapturing = false; }

    public int switchCamera() {
        if (!localVideoEnabled && !previewing) return ERR_INVALID_STATE;
        return OK;
    }

    public int setVideoCallback(NERtcVideoCallback callback, boolean textureWithI420) {
        videoCallback = callback;
        return OK;
    }

    public boolean pushExternalVideoFrame(NERtcVideoFrame frame) {
        if (!externalVideoSource || frame == null) return false;
        NERtcVideoCallback cb = videoCallback;
        return cb == null || cb.onVideoCallback(frame);
    }

    public int setExternalVideoSource(boolean enable) {
        externalVideoSource = enable;
        return OK;
    }

    public int setSpeakerphoneOn(boolean on) {
        if (speakerphoneOn != on) {
            speakerphoneOn = on;
            answer(cb -> cb.onAudioDeviceChanged(on ? 0 : 1));
        }
        return OK;
    }

    public boolean isSpeakerphoneOn() { return speakerphoneOn; }

    public int setupLocalVideoCanvas(IVideoRender render) {
        return OK;
    }

    public int setupLocalSubStreamVideoCanvas(IVideoRender render) {
        return OK;
    }

    public int setupRemoteVideoCanvas(IVideoRender render, long uid) {
        return OK;
    }

    public int setupRemoteSubStreamVideoCanvas(IVideoRender render, long uid) {
        return OK;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType type, boolean subscribe) {
        if (!inChannel) return ERR_INVALID_STATE;
        if (subscribe) subscribedVideo.put(uid, type); else subscribedVideo.remove(uid);
        return OK;
    }

    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        if (!inChannel) return ERR_INVALID_STATE;
        return OK;
    }

    public int subscribeRemoteSubStreamVideo(long uid, boolean subscribe) {
        if (!inChannel) return ERR_INVALID_STATE;
        return OK;
    }

    public int enableEarback(boolean enable, int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_PARAM;
        return OK;
    }

    public void setParameters(NERtcParameters parameters) {}

    public int startAudioMixing(NERtcCreateAudioMixingOption option) {
        if (option == null || option.path == null || option.path.isEmpty()) return ERR_INVALID_PARAM;
        audioMixing = option;
        audioMixingSendVolume = option.sendVolume;
        return OK;
    }

    public int stopAudioMixing() {
        if (audioMixing == null) return ERR_INVALID_STATE;
        audioMixing = null;
        answer(cb -> cb.onAudioMixingStateChanged(0));
        return OK;
    }

    public int setAudioMixingSendVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_PARAM;
        audioMixingSendVolume = volume;
        return OK;
    }

    public int setAudioMixingPlaybackVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_PARAM;
        return OK;
    }

    public int adjustUserPlaybackSignalVolume(long uid, int volume) {
        if (volume < 0 || volume > 400) return ERR_INVALID_PARAM;
        return OK;
    }

    public int playEffect(int effectId, NERtcCreateAudioEffectOption option) {
        if (option == null || option.path == null || option.path.isEmpty()) return ERR_INVALID_PARAM;
        effects.put(effectId, option);
        return OK;
    }

    public int setEffectPlaybackVolume(int effectId, int volume) {
        NERtcCreateAudioEffectOption effect = effects.get(effectId);
        if (effect == null) return ERR_INVALID_STATE;
        effect.playbackVolume = volume;
        return OK;
    }

    public int setEffectSendVolume(int effectId, int volume) {
        NERtcCreateAudioEffectOption effect = effects.get(effectId);
        if (effect == null) return ERR_INVALID_STATE;
        effect.sendVolume = volume;
        return OK;
    }

    public int stopEffect(int effectId) {
        if (effects.remove(effectId) == null) return ERR_INVALID_STATE;
        answer(cb -> cb.onAudioEffectFinished(effectId));
        return OK;
    }

    public int stopAllEffects() {
        for (Integer id : effects.keySet()) answer(cb -> cb.onAudioEffectFinished(id));
        effects.clear();
        return OK;
    }

    public int addLiveStreamTask(NERtcLiveStreamTaskInfo task, AddLiveTaskCallback cb) {
        if (!inChannel) return ERR_INVALID_STATE;
        if (task == null || task.taskId == null || task.url == null) return ERR_INVALID_PARAM;
        final int code = liveTasks.containsKey(task.taskId) ? ERR_INVALID_STATE : OK;
        if (code == OK) liveTasks.put(task.taskId, task);
        if (cb != null) post(() -> cb.onAddLiveStreamTask(task.taskId, code));
        return OK;
    }

    public int updateLiveStreamTask(NERtcLiveStreamTaskInfo task, UpdateLiveTaskCallback cb) {
        if (!inChannel) return ERR_INVALID_STATE;
        if (task == null || task.taskId == null) return ERR_INVALID_PARAM;
        final int code = liveTasks.containsKey(task.taskId) ? OK : ERR_INVALID_STATE;
        if (code == OK) liveTasks.put(task.taskId, task);
        if (cb != null) post(() -> cb.onUpdateLiveStreamTask(task.taskId, code));
        return OK;
    }

    public int removeLiveStreamTask(String taskId, DeleteLiveTaskCallback cb) {
        if (!inChannel) return ERR_INVALID_STATE;
        final int code = liveTasks.remove(taskId) != null ? OK : ERR_INVALID_STATE;
        if (cb != null) post(() -> cb.onDeleteLiveStreamTask(taskId, code));
        return OK;
    }

    public void setStatsObserver(NERtcStatsObserver observer) { statsObserver = observer; }

    public int startChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        if (!inChannel) return ERR_INVALID_STATE;
        if (config == null || config.destInfos.isEmpty()) return ERR_INVALID_PARAM;
        if (relay != null) return ERR_RELAY_ALREADY_STARTED;
        relay = config;
        for (String dest : config.destInfos.keySet()) answer(cb -> cb.onMediaRelayStatesChange(2, dest));
        return OK;
    }

    public int updateChannelMediaRelay(NERtcMediaRelayParam.ChannelMediaRelayConfiguration config) {
        if (relay == null) return ERR_INVALID_STATE;
        if (config == null || config.destInfos.isEmpty()) return ERR_INVALID_PARAM;
        relay = config;
        return OK;
    }

    public int stopChannelMediaRelay() {
        if (relay == null) return ERR_INVALID_STATE;
        relay = null;
        answer(cb -> cb.onMediaRelayStatesChange(0, channelName));
        return OK;
    }

    public int enableVirtualBackground(boolean enabled, NERtcVirtualBackgroundSource source) {
        if (enabled && source == null) return ERR_INVALID_PARAM;
        answer(cb -> cb.onVirtualBackgroundSourceEnabled(enabled, 0));
        return OK;
    }

    public int startAudioDump() {
        return OK;
    }

    public int stopAudioDump() {
        return OK;
    }

    public int enableAudioVolumeIndication(boolean enable, int interval) {
        if (enable && interval < 100) return ERR_INVALID_PARAM;
        volumeIndicationInterval = enable ? interval : 0;
        return OK;
    }
}
