// Stands in for the RTC engine's ILavaRtcEngine and its native media engine (the maker's SDK, not in the
// tree): a plain in-process engine. It keeps the channels it created and the rooms joined through it
// (shared by every engine of this process, like a media server), accepts what it is told, and answers
// through the channel's sink on its own thread, as the engine does: joining a room gives the join result
// with the given user and the members already there, leaving gives the leave result, and the other
// members of the room hear of joins, leaves and published audio/video. No audio or video is processed.
// While a channel is in its room, its stats observer gets the channel's statistics once a second: the
// time in the room and the bytes it was given (SEI messages sent and received); nothing else is measured.
package com.netease.lava.api;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.lava.api.model.RTCAudioProfileParam;
import com.netease.lava.api.model.RTCChannelConfig;
import com.netease.lava.api.model.RTCCompatParam;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.RTCPublishMediaInfo;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.api.model.RTCUrlParam;
import com.netease.lava.api.model.RTCUserInfo;
import com.netease.lava.api.model.RTCVideoCorrectionConfiguration;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.api.model.RTCVirtualBackgroundSource;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.video.device.cameracapture.core.CameraVideoCapturer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ILavaRtcEngine {

    /** Receives the NV21 bytes of a snapshot. */
    public interface SnapshotCallback {
        void onSnapshot(ByteBuffer data, int width, int height, int orientation);
    }

    private static final class Member {
        final long uid; final String name; final ILavaRtcChannelSink sink; final long cid; int role;
        boolean audio; boolean audioMuted; boolean video; boolean videoMuted; long txBytes; long rxBytes;
        Member(long uid, String name, ILavaRtcChannelSink sink, long cid) {
            this.uid = uid; this.name = name; this.sink = sink; this.cid = cid;
        }
    }

    /** Rooms of this process by channel id: the members joined through any engine. */
    private static final Map<Long, Map<Long, Member>> ROOMS = new HashMap<>();

    private final Handler handler;
    private final Map<Long, ILavaRtcChannelSink> sinks = new HashMap<>();
    private final Map<Long, ILavaRTCStatsObserver> statsObservers = new HashMap<>();
    private final Map<Long, Long> selfUid = new HashMap<>();
    private final Map<Long, List<RTCMediaRelayParam>> relays = new HashMap<>();
    private final CameraVideoCapturer camera = new Camera();
    private long nextHandle = 1;
    private boolean previewing;

    public ILavaRtcEngine() {
        HandlerThread thread = new HandlerThread("lava-engine");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    public long createChannel(RTCChannelConfig config, long roomId, ILavaRtcChannelSink sink, ILavaRTCStatsObserver stats) {
        sinks.put(roomId, sink);
        statsObservers.put(roomId, stats);
        return nextHandle++;
    }

    public void destroyChannel(long cid) {
        sinks.remove(cid);
        statsObservers.remove(cid);
    }

    public int joinRoom(RTCLoginParam param) {
        final long cid = param.getRoomID();
        final ILavaRtcChannelSink sink = sinks.get(cid);
        if (sink == null) {
            return -1;
        }
        final long uid = param.getUserID();
        final int role = param.getUserRole();
        final String name = param.getUserName();
        post(() -> enterRoom(cid, sink, uid, name, role));
        return 0;
    }

    private void enterRoom(long cid, ILavaRtcChannelSink sink, long uid, String name, int role) {
        List<RTCUserInfo> others = new ArrayList<>();
        Map<Long, Member> room;
        Member self = new Member(uid, name, sink, cid);
        self.role = role;
        synchronized (ROOMS) {
            room = ROOMS.computeIfAbsent(cid, k -> new HashMap<>());
            for (Member m : room.values()) {
                others.add(userInfo(m));
            }
            room.put(uid, self);
        }
        selfUid.put(cid, uid);
        sink.onJoinRoom(uid, 0, 0, role, uid, cid, others.toArray(new RTCUserInfo[0]), "", false, false);
        for (Member m : others(cid, uid)) {
            m.sink.onUserJoin(uid, name, cid);
        }
        reportStats(cid, self);
    }

    /** Once a second while the member is in the room: the channel's statistics to its stats observer. */
    private void reportStats(long cid, Member me) {
        handler.postDelayed(new Runnable() {
            private long seconds;

            @Override
            public void run() {
                if (self(cid) != me) return;
                seconds++;
                ILavaRTCStatsObserver observer = statsObservers.get(cid);
                if (observer != null) {
                    RTCEngineChannelStats stats = new RTCEngineChannelStats();
                    stats.totalDuration = seconds;
                    synchronized (ROOMS) {
                        stats.txBytes = me.txBytes;
                        stats.rxBytes = me.rxBytes;
                    }
                    observer.onChannelStats(stats);
                    observer.onSystemStats(new RTCEngineSystemStats());
                }
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    private static RTCUserInfo userInfo(Member m) {
        List<RTCPublishMediaInfo> media = new ArrayList<>();
        if (m.audio) media.add(new RTCPublishMediaInfo(0, null, 0, m.audioMuted));
        if (m.video) media.add(new RTCPublishMediaInfo(1, "video-default", 2, m.videoMuted));
        return new RTCUserInfo(m.uid, m.name, media);
    }

    private List<Member> others(long cid, long uid) {
        List<Member> list = new ArrayList<>();
        synchronized (ROOMS) {
            Map<Long, Member> room = ROOMS.get(cid);
            if (room != null) {
                for (Member m : room.values()) if (m.uid != uid) list.add(m);
            }
        }
        return list;
    }

    private Member self(long cid) {
        Long uid = selfUid.get(cid);
        synchronized (ROOMS) {
            Map<Long, Member> room = ROOMS.get(cid);
            return uid == null || room == null ? null : room.get(uid);
        }
    }

    private void removeSelf(long cid, int reason) {
        Long uid = selfUid.remove(cid);
        if (uid == null) return;
        synchronized (ROOMS) {
            Map<Long, Member> room = ROOMS.get(cid);
            if (room != null) room.remove(uid);
        }
        for (Member m : others(cid, uid)) {
            m.sink.onUserLeave(uid, reason, cid);
        }
    }

    public int leaveRoom(int reason, long cid, boolean isMainChannel) {
        final ILavaRtcChannelSink sink = sinks.get(cid);
        post(() -> {
            removeSelf(cid, reason);
            if (sink != null) sink.onLeaveRoom(0, cid);
        });
        return 0;
    }

    public void dealLeaveRoom(boolean isMainChannel, long cid) {
        post(() -> removeSelf(cid, 0));
    }

    /** Leaves the current room and enters the one the channel server named, on the same sink. */
    public int switchChannel(long newCid, String channelName, String sessionId, boolean turnOn, long cid) {
        final ILavaRtcChannelSink sink = sinks.get(cid);
        final Member me = self(cid);
        if (sink == null || me == null) {
            return -1;
        }
        sinks.put(newCid, sink);
        statsObservers.put(newCid, statsObservers.get(cid));
        post(() -> {
            removeSelf(cid, 0);
            enterRoom(newCid, sink, me.uid, me.name, me.role);
        });
        return 0;
    }

    public int reconnect(long cid) {
        return 0;
    }

    /**
     * A plain probe: nothing is measured, so each direction asked for reports its expected bitrate as
     * available with no loss, jitter or delay, and the quality is the best one (1).
     */
    public int startProbe(RTCLoginParam param) {
        final long cid = param.getRoomID();
        final ILavaRtcChannelSink sink = sinks.get(cid);
        if (sink == null) {
            return -1;
        }
        final boolean up = param.isEnableProbeUplink();
        final boolean down = param.isEnableProbeDownlink();
        final int upKbps = up ? param.getExpectedUplinkBitratekbps() : 0;
        final int downKbps = down ? param.getExpectedDownlinkBitratekbps() : 0;
        post(() -> {
            sink.onLastmileProbeQuality(1, cid);
            sink.onLastmileProbeTestResult(0, 1, up, 0, 0, upKbps, 0, down, 0, 0, downKbps, 0, cid);
        });
        return 0;
    }

    /** The probe ends as a leave of the probe's room does. */
    public int stopProbe(long cid) {
        final ILavaRtcChannelSink sink = sinks.get(cid);
        if (sink != null) {
            post(() -> sink.onLeaveRoom(0, cid));
        }
        return 0;
    }

    /** {@code publish} as the channel gives it: a stream started unpublished is heard by no one (muted). */
    public int startAudio(long cid, int type, int scenario, boolean publish) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            me.audio = true;
            me.audioMuted = !publish;
            for (Member m : others(cid, me.uid)) {
                m.sink.onUserAudioStart(me.uid, false, cid, type);
            }
        });
        return 0;
    }

    public int stopAudio(long cid, int type, int scenario) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            me.audio = false;
            for (Member m : others(cid, me.uid)) m.sink.onUserAudioStop(me.uid, cid, type);
        });
        return 0;
    }

    public int muteAudio(long cid, int type) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            me.audioMuted = true;
            for (Member m : others(cid, me.uid)) m.sink.onUserAudioMute(me.uid, cid, type);
        });
        return 0;
    }

    public int unMuteAudio(long cid, int type) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            me.audioMuted = false;
            for (Member m : others(cid, me.uid)) m.sink.onUserAudioUnMute(me.uid, cid, type);
        });
        return 0;
    }

    public int startVideo(boolean frontCamera, long cid, boolean mute) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            me.video = true;
            me.videoMuted = mute;
            for (Member m : others(cid, me.uid)) m.sink.onUserVideoStart(me.uid, "video-default", 2, cid);
        });
        return 0;
    }

    public int stopVideo(long cid) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            me.video = false;
            for (Member m : others(cid, me.uid)) m.sink.onUserVideoStop(me.uid, "video-default", cid);
        });
        return 0;
    }

    public int muteVideo(long cid) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            me.videoMuted = true;
            for (Member m : others(cid, me.uid)) m.sink.onUserVideoMute(me.uid, "video-default", cid);
        });
        return 0;
    }

    public int unMuteVideo(long cid) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            me.videoMuted = false;
            for (Member m : others(cid, me.uid)) m.sink.onUserVideoUnMute(me.uid, "video-default", cid);
        });
        return 0;
    }

    public int subscribeAudio(long uid, long cid, int type) {
        return 0;
    }

    public int unsubscribeAudio(long uid, long cid, int type) {
        return 0;
    }

    public int subscribeVideo(long uid, int profile, String sourceId, long cid) {
        return 0;
    }

    public int unsubscribeVideo(long uid, String sourceId, long cid) {
        return 0;
    }

    public int sendSEIMsg(String msg, boolean subStream, long cid) {
        post(() -> {
            Member me = self(cid);
            if (me == null) return;
            int bytes = msg.getBytes(StandardCharsets.UTF_8).length;
            List<Member> others = others(cid, me.uid);
            synchronized (ROOMS) {
                me.txBytes += bytes;
                for (Member m : others) m.rxBytes += bytes;
            }
            for (Member m : others) m.sink.onRecvSEIMsg(me.uid, msg, cid);
        });
        return 0;
    }

    /** Each destination reports its relay as started (code 0). */
    public int startMediaRelay(ArrayList<RTCMediaRelayParam> params, long cid) {
        final ILavaRtcChannelSink sink = sinks.get(cid);
        if (sink == null) {
            return -1;
        }
        final List<RTCMediaRelayParam> list = new ArrayList<>(params);
        relays.put(cid, list);
        post(() -> {
            for (RTCMediaRelayParam p : list) sink.onMediaRelayStart(cid, p.getRoomID(), p.getRoomName(), 0, "", cid);
        });
        return 0;
    }

    public int updateMediaRelay(ArrayList<RTCMediaRelayParam> params, long cid) {
        return startMediaRelay(params, cid);
    }

    /** Each destination relayed to reports its relay as stopped (code 0). */
    public int stopMediaRelay(long cid) {
        final ILavaRtcChannelSink sink = sinks.get(cid);
        final List<RTCMediaRelayParam> list = relays.remove(cid);
        if (sink == null || list == null) {
            return -1;
        }
        post(() -> {
            for (RTCMediaRelayParam p : list) sink.onMediaRelayStop(cid, p.getRoomID(), p.getRoomName(), 0, "", cid);
        });
        return 0;
    }

    public void restartChannelMediaRelay(long cid) {
    }

    public void takeSnapshot(long uid, String sourceId, SnapshotCallback callback, long cid) {
        // A plain 2x2 grey NV21 frame: the engine renders nothing.
        byte[] nv21 = new byte[6];
        java.util.Arrays.fill(nv21, (byte) 128);
        post(() -> callback.onSnapshot(ByteBuffer.wrap(nv21), 2, 2, 0));
    }

    public CameraVideoCapturer getCamera() {
        return camera;
    }

    public Object getEglSharedContext() {
        return null;
    }

    public int startPreview(boolean frontCamera) {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setLocalVideoRender(IVideoRender render) {
        return 0;
    }

    public int setScreenCastRender(IVideoRender render) {
        return 0;
    }

    public int setRemoteVideoRender(IVideoRender render, long uid, String sourceId, long cid) {
        return 0;
    }

    public void renderMirrorChange(IVideoRender render, boolean mirror) {
        if (render != null) render.setMirror(mirror);
    }

    public int startScreenCast(RTCVideoEncoderConfigure config, Intent intent, MediaProjection.Callback callback, long cid) {
        return 0;
    }

    public int stopScreenCast(long cid) {
        return 0;
    }

    public int startLoopBackAudio(Intent intent, MediaProjection.Callback callback, long cid) {
        return 0;
    }

    public int stopLoopBackAudio(long cid, boolean reset) {
        return 0;
    }

    public int adjustLoopBackAudio(int volume, long cid) {
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(long uid, int volume, long cid) {
        return 0;
    }

    public int changeUserRole(int role, long cid) {
        final ILavaRtcChannelSink sink = sinks.get(cid);
        post(() -> {
            Member me = self(cid);
            if (me != null) me.role = role;
            if (sink != null) sink.onUserRoleChanged(role, cid);
        });
        return 0;
    }

    public int enablePublishAudio(long cid, boolean enable) {
        return 0;
    }

    public int enableAslStream(boolean enable, long cid) {
        return 0;
    }

    public int updateAslBlackLst(long uid, long cid, int type, boolean add) {
        return 0;
    }

    public int setAudioSubscribeOnlyBy(long cid, long[] uids) {
        return 0;
    }

    public int setRemoteHighPriorityAudioStream(long uid, long cid, boolean enable) {
        return 0;
    }

    public int enableVirtualBackground(boolean enable, RTCVirtualBackgroundSource source) {
        return 0;
    }

    public int isValidByEncodeConfig(RTCVideoEncoderConfigure config) {
        return 0;
    }

    public void setVideoConfig(RTCVideoEncoderConfigure config, long cid) {
    }

    public void setVideoCorrectionConfig(RTCVideoCorrectionConfiguration config) {
    }

    public void setVideoColorFormat(int format) {
    }

    public void setVideoPubMode(int mode, long cid) {
    }

    public void enableSuperResolution(boolean enable) {
    }

    public void enableAudioVolumeIndication(boolean enable, int interval, boolean vad) {
    }

    public int startAudioRecording(String path, int sampleRate, int quality, int position, int cycleTime) {
        return path == null || path.isEmpty() ? -1 : 0;
    }

    public int stopAudioRecording() {
        return 0;
    }

    public void stopAudioDump() {
    }

    public void updateNeedAudioRecordFlag(boolean need) {
    }

    public int queryAudioMaxBitrate(int scenario, int profile, int channels) {
        return 64;
    }

    public void updateAudioApiEngineConfig(Object config) {
    }

    public void updateAudioProfile(RTCAudioProfileParam param, Object extra) {
    }

    public RTCCompatParam convertCompatParam(String compat, boolean isMain) {
        return new RTCCompatParam();
    }

    public void setChannelProfile(int profile) {
    }

    public void setLiveStreamEnable(boolean enable, long cid) {
    }

    public void setEncrypt(Boolean srtp, long cid) {
    }

    public void setRecordParam(RTCRecordParam param, long cid) {
    }

    public void setStatsInterval(int interval, long cid) {
    }

    public void clearStats(long cid) {
    }

    public void setSpeakerphoneOn(boolean on) {
    }

    public void keepPingAddress(ArrayList<RTCUrlParam> list, int id, long cid) {
    }

    public void updateServerToken(String token, long cid) {
    }

    public int updateServerURL(RTCServerParam param, long cid) {
        return 0;
    }

    public void updateRelayServerURL(RTCIceServerParam param, long cid) {
    }

    private static final class Camera implements CameraVideoCapturer {
        int zoom; boolean flash;
        @Override public void setZoom(int zoom) { this.zoom = zoom; }
        @Override public int setFlash(boolean on) { flash = on; return 0; }
        @Override public void setFocusAreas(float x, float y) { }
        @Override public void setMeteringAreas(float x, float y) { }
        @Override public void setFocusAndMeteringCallback(AreaFocusCallback callback) { }
    }
}
