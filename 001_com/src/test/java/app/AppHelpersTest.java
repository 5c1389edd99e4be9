package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.signal.SignalCatcher;
import app.ui.dialog.PrivacyDialog;
import app.util.CrashUtils;
import app.util.bytes.ByteUtils;
import com.cydario.commonlib.helper.BaseWebKitActivity;

import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import sun.misc.Signal;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void activityPostsAreKeyedByTheActivity() {
        BaseWebKitActivity a = Robolectric.buildActivity(BaseWebKitActivity.class).setup().get();
        BaseWebKitActivity b = Robolectric.buildActivity(BaseWebKitActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        Runnable single = () -> ran.add("single");
        a.post(() -> ran.add("post"));
        a.postDelayed(() -> ran.add("a-later"), 1000);
        a.postDelayed(single, 500);
        b.postDelayed(() -> ran.add("b-later"), 1000);
        // Removes only this runnable by identity; a-later still waits.
        a.removeCallbacks(single);
        idleFor(10);
        // After 10 ms only the undelayed post has run.
        assertEquals(List.of("post"), ran);
        // With no argument, every pending post of a is dropped.
        a.removeCallbacks();
        idleFor(2000);
        // a-later was dropped with the rest of a's posts; b-later at 1000 ms still runs.
        assertEquals(List.of("post", "b-later"), ran);
        assertSame(Looper.getMainLooper(), a.getHandler().getLooper());
    }

    @Test
    public void privacyDialogIsNotShownForADestroyedActivity() {
        ActivityController<BaseWebKitActivity> c = Robolectric.buildActivity(BaseWebKitActivity.class).setup();
        // Showing on a destroyed activity must be skipped, not throw.
        c.pause().stop().destroy();
        new PrivacyDialog().show(c.get(), null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void crashReportsWrapTheErrorAndSkipUnknownHosts() {
        Exception io = new java.io.IOException("disk full");
        assertTrue(CrashUtils.isUnknownHostError(new UnknownHostException("a")));
        assertTrue(CrashUtils.isUnknownHostError(new RuntimeException("No address associated with hostname")));
        // Unknown-host errors are matched by type or by the resolver's message; null and other
        // errors do not match.
        assertFalse(CrashUtils.isUnknownHostError(io));
        assertFalse(CrashUtils.isUnknownHostError(null));
        CrashUtils.reportError("上传失败", io);
        // Wrapped as a cause, the unknown-host error is still skipped, so only one report is
        // logged.
        CrashUtils.reportError("请求失败", new RuntimeException(new UnknownHostException("x")));
        List<Throwable> reported = ShadowLog.getLogsForTag("CrashReport").stream()
                .map(l -> l.throwable).filter(t -> t != null).collect(Collectors.toList());
        assertEquals(1, reported.size());
        // The report wraps the original in an IllegalStateException carrying the given message,
        // with the original as cause.
        assertTrue(reported.get(0) instanceof IllegalStateException);
        assertEquals("上传失败", reported.get(0).getMessage());
        assertSame(io, reported.get(0).getCause());
    }

    @Test
    public void bytesRoundTripAndSignalsAreIgnored() {
        // Ints are big-endian: 0x01020304 gives 1, 2, 3, 4.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, ByteUtils.intToBytes(0x01020304));
        assertEquals(-123456789, ByteUtils.bytesToInt(ByteUtils.intToBytes(-123456789)));
        // Shorts are little-endian: 0x1234 gives 0x34, 0x12, the reverse of the int order.
        assertArrayEquals(new byte[]{0x34, 0x12}, ByteUtils.shortToBytes((short) 0x1234));
        assertEquals((short) -2, ByteUtils.bytesToShort(ByteUtils.shortToBytes((short) -2)));
        assertEquals(Long.MIN_VALUE + 7, ByteUtils.bytesToLong(ByteUtils.longToBytes(Long.MIN_VALUE + 7)));
        // Null input gives 0 instead of throwing.
        assertEquals(0, ByteUtils.bytesToInt(null));
        // Handling SIGINT must return normally.
        SignalCatcher.INSTANCE.handle(new Signal("INT"));
    }
}
