package com.netease.lava.nertc.impl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.sdk.LastmileProbeConfig;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.lava.nertc.sdk.watermark.NERtcCanvasWatermarkConfig;
import com.netease.lava.nertc.sdk.watermark.NERtcTextWatermarkConfig;
import com.netease.lava.nertc.server.RtcRoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** RtcChannelImpl created through RtcChannelManager on the engine stand-in, against the room server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class RtcChannelImplTest {
    private RtcRoomServer server;
    private final List<String> events = new ArrayList<>();
    private final List<String> remoteEvents = new ArrayList<>();
    private volatile boolean offMainThread;
    private RtcChannelManager manager;

    @Before
    public void setUp() throws Exception {
        server = new RtcRoomServer();
        manager = manager(events);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RtcChannelManager manager(List<String> log) {
        NERtcServerAddresses a = new NERtcServerAddresses();
        a.channelServer = server.url() + "/channel/info";
        a.roomServer = server.url();
        return new RtcChannelManager(new ILavaRtcEngine(), new RtcConfigParam(), a, recorder(NERtcCallbackEx.class, log));
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, List<String> log) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == args[0] : 0;
            if (Looper.myLooper() != Looper.getMainLooper()) offMainThread = true;
            synchronized (log) {
                log.add(m.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
            }
            return null;
        });
    }

    private static boolean seen(List<String> log, String prefix) {
        synchronized (log) {
            for (String e : log) if (e.startsWith(prefix)) return true;
        }
        return false;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not reached; events: " + events + " remote: " + remoteEvents, done.getAsBoolean());
    }

    private RtcChannelImpl join(RtcChannelManager m, String name, long uid) throws InterruptedException {
        RtcChannelImpl channel = m.createChannel(name, uid);
        assertEquals(0, channel.joinChannel(null));
        await(channel::isJoined);
        return channel;
    }

    // --- join / leave / switch, reconnect ---

    @Test
    public void joinSwitchAndLeave() throws Exception {
        RtcChannelImpl channel = join(manager, "room-a", 1001);
        long cid = channel.getChannelId();
        await(() -> seen(events, "onJoinChannel[0, " + cid + ", "));
        assertEquals(403, channel.switchChannel(null, "room-b"));
        assertEquals(0, channel.setClientRole(1));
        await(() -> seen(events, "onClientRoleChange[0, 1]"));
        assertEquals(0, channel.switchChannel(null, "room-b"));
        await(() -> channel.isJoined() && channel.getChannelId() != cid);
        assertEquals("room-b", channel.getChannelName());
        assertEquals(0, channel.leaveChannel());
        await(() -> seen(events, "onLeaveChannel[0]"));
        assertTrue(channel.isIdle());
    }

    @Test
    public void joinRefusals() throws Exception {
        RtcChannelImpl channel = join(manager, "room-r", 1002);
        assertEquals(30005, channel.joinChannel(null));
        assertEquals(30003, manager.createChannel("", 1).joinChannel(null));
        // a second channel may only join while the main one is joined
        channel.leaveChannel();
        await(channel::isIdle);
        assertEquals(30005, manager.createChannel("room-s", 1002).joinChannel(null));
    }

    @Test
    public void engineDisconnectWithReconnectCodeRejoinsInsteadOfTearingDown() throws Exception {
        RtcChannelImpl channel = join(manager, "room-d", 1003);
        channel.onDisconnect(-204, channel.getChannelId());
        await(() -> seen(events, "onReJoinChannel[0, "));
        assertTrue(seen(events, "onReconnectingStart"));
        assertFalse(seen(events, "onDisconnect"));
        assertTrue(channel.isJoined());
        channel.onDisconnect(-209, channel.getChannelId());
        await(() -> seen(events, "onDisconnect["));
    }

    // --- local and remote media, subscriptions, fallback; callbacks on the main thread ---

    @Test
    public void remoteUserMediaAndSubscriptions() throws Exception {
        RtcChannelImpl a = join(manager, "room-m", 2001);
        RtcChannelImpl b = join(manager(remoteEvents), "room-m", 2002);
        assertEquals(0, a.enableLocalVideo(true));
        await(() -> seen(remoteEvents, "onUserVideoStart[2001, "));
        assertTrue(seen(remoteEvents, "onUserJoined[2001]") && seen(remoteEvents, "onUserAudioStart[2001]"));
        assertTrue(seen(events, "onUserJoined[2002]"));
        assertEquals(0, b.subscribeRemoteVideoStream(2001, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true));
        assertEquals(30105, b.subscribeRemoteVideoStream(7777, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true));
        b.onRemoteSubscribeFallbackToAudioOnly(2001, true, 0, b.getChannelId());
        await(() -> seen(remoteEvents, "onRemoteSubscribeFallbackToAudioOnly[2001, true, kNERtcVideoStreamTypeMain]"));
        assertFalse("audio starts unmuted", seen(remoteEvents, "onUserAudioMute[2001"));
        a.muteLocalAudioStream(true);
        await(() -> seen(remoteEvents, "onUserAudioMute[2001, true]"));
        assertEquals(0, a.muteLocalVideoStream(true));
        await(() -> seen(remoteEvents, "onUserVideoMute[2001, true]"));
        a.leaveChannel();
        await(() -> seen(remoteEvents, "onUserLeave[2001, "));
        assertFalse("callbacks must arrive on the main thread", offMainThread);
    }

    @Test
    public void cameraAndLocalVideoCanvas() throws Exception {
        RtcChannelImpl channel = join(manager, "room-c", 3001);
        assertEquals(0, channel.enableLocalVideo(true));
        int camera = channel.getCurrentCamera();
        assertEquals(0, channel.switchCamera());
        assertEquals(1 - camera, channel.getCurrentCamera());
        NERtcVideoView view = new NERtcVideoView(RuntimeEnvironment.getApplication());
        assertEquals(0, channel.setupLocalVideoCanvas(view));
        NERtcCanvasWatermarkConfig marks = new NERtcCanvasWatermarkConfig();
        marks.textWatermarks = new NERtcTextWatermarkConfig[]{new NERtcTextWatermarkConfig()};
        assertEquals(0, channel.setLocalCanvasWatermarkConfigs(NERtcVideoStreamType.kNERtcVideoStreamTypeMain, marks));
        assertEquals(marks, view.watermarkConfig);
        marks.textWatermarks = new NERtcTextWatermarkConfig[11];
        assertEquals(30003, channel.setLocalCanvasWatermarkConfigs(NERtcVideoStreamType.kNERtcVideoStreamTypeMain, marks));
        Bitmap[] shot = new Bitmap[1];
        assertEquals(0, channel.takeLocalSnapshot(NERtcVideoStreamType.kNERtcVideoStreamTypeMain, (code, bmp) -> shot[0] = bmp));
        await(() -> shot[0] != null);
        assertEquals(30005, channel.takeLocalSnapshot(NERtcVideoStreamType.kNERtcVideoStreamTypeSub, (code, bmp) -> { }));
    }

    // --- SEI, recording ---

    @Test
    public void seiReachesTheOtherUserAndRecordingNeedsAPath() throws Exception {
        RtcChannelImpl a = join(manager, "room-s", 4001);
        join(manager(remoteEvents), "room-s", 4002);
        assertEquals(0, a.sendSEIMsg("hello"));
        await(() -> seen(remoteEvents, "onRecvSEIMsg[4001, hello]"));
        assertEquals(0, a.startAudioRecording("/tmp/rec.aac", 32000, 1));
        assertEquals(0, a.stopAudioRecording());
    }

    // --- live tasks ---

    @Test
    public void liveTasksGoToTheRoomServer() throws Exception {
        RtcChannelImpl channel = join(manager, "room-l", 5001);
        NERtcLiveStreamTaskInfo task = new NERtcLiveStreamTaskInfo();
        task.taskId = "t1";
        task.url = "rtmp://127.0.0.1/live/t1";
        int[] added = {-1, -1};
        AddLiveTaskCallback add = (id, code) -> added[added[0] == -1 ? 0 : 1] = code;
        assertEquals(0, channel.addLiveStreamTask(task, add));
        await(() -> added[0] == 0);
        assertEquals("rtmp://127.0.0.1/live/t1", server.liveTasks(channel.getChannelId()).get("t1"));
        channel.addLiveStreamTask(task, add);
        await(() -> added[1] == 409);
        int[] removed = {-1};
        DeleteLiveTaskCallback del = (id, code) -> removed[0] = code;
        assertEquals(0, channel.removeLiveStreamTask("t1", del));
        await(() -> removed[0] == 0);
        assertTrue(server.liveTasks(channel.getChannelId()).isEmpty());
    }

    // --- media relay ---

    @Test
    public void mediaRelayStartsAndStops() throws Exception {
        RtcChannelImpl channel = join(manager, "room-src", 6001);
        NERtcMediaRelayParam param = new NERtcMediaRelayParam();
        NERtcMediaRelayParam.ChannelMediaRelayConfiguration config = param.new ChannelMediaRelayConfiguration();
        config.setDestChannelInfo("room-dst", param.new ChannelMediaRelayInfo(null, "room-dst", 6001));
        assertEquals(0, channel.startChannelMediaRelay(config));
        await(() -> seen(events, "onMediaRelayStatesChange[2, room-dst]"));
        assertTrue(seen(events, "onMediaRelayStatesChange[1, room-src]"));
        assertEquals(0, channel.stopChannelMediaRelay());
        await(() -> seen(events, "onMediaRelayStatesChange[0, room-dst]"));
        channel.leaveChannel();
        await(channel::isIdle);
        assertEquals(30101, channel.stopChannelMediaRelay());
    }

    // --- network probe ---

    @Test
    public void lastmileProbeReportsQualityAndResult() throws Exception {
        manager.createChannel("main", 8001);
        RtcChannelImpl probe = manager.createLastmileProbeChannel("probe");
        List<Object> seenByObserver = new ArrayList<>();
        probe.setLastmileProbeChannelObserver(new LastmileProbeStateObserver() {
            @Override public void onLastmileQualitySuccess(int quality) { seenByObserver.add(quality); }
            @Override public void onLastmileProbeResultSuccess(LastmileProbeResult result) { seenByObserver.add(result); }
        });
        LastmileProbeConfig config = new LastmileProbeConfig();
        config.probeUplink = true;
        config.expectedUplinkBitrate = 500000;
        config.expectedDownlinkBitrate = 500000;
        assertEquals(0, probe.startLastmileProbeTest(config));
        await(() -> seenByObserver.size() >= 2);
        assertEquals(1, seenByObserver.get(0));
        LastmileProbeResult result = (LastmileProbeResult) seenByObserver.get(1);
        assertEquals(500, result.uplinkReport.availableBandwidth);
        await(() -> !probe.isLastmileProbeTesting());
        config.expectedDownlinkBitrate = 99999;
        assertEquals(30003, probe.startLastmileProbeTest(config));
    }

    // --- stats ---

    @Test
    public void engineStatsReachTheObserver() throws Exception {
        RtcChannelImpl channel = join(manager, "room-t", 7001);
        join(manager(remoteEvents), "room-t", 7002);
        List<NERtcStats> rtcStats = new ArrayList<>();
        List<NERtcNetworkQualityInfo[]> quality = new ArrayList<>();
        channel.setStatsObserver(new NERtcStatsObserver() {
            @Override public void onRtcStats(NERtcStats s) { rtcStats.add(s); }
            @Override public void onLocalAudioStats(com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats s) { }
            @Override public void onRemoteAudioStats(com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats[] s) { }
            @Override public void onLocalVideoStats(com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats s) { }
            @Override public void onRemoteVideoStats(com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats[] s) { }
            @Override public void onNetworkQuality(NERtcNetworkQualityInfo[] s) { quality.add(s); }
        });
        assertEquals(0, channel.sendSEIMsg("hello"));
        // once a second while joined, with no test code in the engine's part; the first may predate the SEI
        await(() -> rtcStats.size() >= 2 && quality.size() >= 2);
        NERtcStats last = rtcStats.get(rtcStats.size() - 1);
        assertEquals(rtcStats.get(rtcStats.size() - 2).totalDuration + 1, last.totalDuration);
        assertEquals(5, last.txBytes);
        NERtcNetworkQualityInfo[] users = quality.get(quality.size() - 1);
        assertEquals(2, users.length);
        assertEquals(7001, users[0].userId);
    }
}
