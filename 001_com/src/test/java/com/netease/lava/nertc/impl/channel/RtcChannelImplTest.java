package com.netease.lava.nertc.impl.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.nertc.impl.RtcConfigParam;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import com.netease.lava.nertc.server.RtcRoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class RtcChannelImplTest {
    private RtcRoomServer server;
    private ILavaRtcEngine engine;
    private final List<String> events = new ArrayList<>();
    private boolean offMainThread;
    private RtcChannelManager manager;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = new RtcRoomServer();
        engine = new ILavaRtcEngine();
        manager = new RtcChannelManager(engine, new RtcConfigParam(), addresses(), recorder(NERtcCallbackEx.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NERtcServerAddresses addresses() {
        NERtcServerAddresses a = new NERtcServerAddresses();
        a.channelServer = server.url() + "/channel/info";
        a.roomServer = server.url();
        return a;
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
            synchronized (events) {
                if (Looper.myLooper() != Looper.getMainLooper()) offMainThread = true;
                events.add(m.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
            }
            return null;
        });
    }

    private boolean seen(String prefix) {
        synchronized (events) {
            for (String e : events) if (e.startsWith(prefix)) return true;
        }
        return false;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not reached; events: " + events, done.getAsBoolean());
    }

    private RtcChannelImpl joined(String name, long uid) throws InterruptedException {
        RtcChannelImpl channel = manager.createChannel(name, uid);
        assertEquals(0, channel.joinChannel(null));
        await(channel::isJoined);
        return channel;
    }

    @Test
    public void joinAndLeave() throws Exception {
        RtcChannelImpl channel = joined("room-a", 1001);
        await(() -> seen("onJoinChannel[0, " + channel.getChannelId() + ", "));
        assertTrue(events.toString(), seen("onJoinChannel[0, 10001, ") && events.toString().contains(", 1001]"));
        assertEquals(0, channel.leaveChannel());
        await(() -> seen("onLeaveChannel[0]"));
        assertTrue(channel.isIdle());
    }
}
