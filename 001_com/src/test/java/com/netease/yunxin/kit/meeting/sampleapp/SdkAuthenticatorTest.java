package com.netease.yunxin.kit.meeting.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.meeting.runtime.flutter.MeetingFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NEAccountInfo;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app initialises the meeting kit when it starts (MeetingApplication), and SdkAuthenticator
 * keeps its login in step with the kit's.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkAuthenticatorTest {

    @Test
    public void appStartsTheKitAndAuthenticatorFollowsItsLogin() throws Exception {
        NEMeetingKit kit = NEMeetingKit.getInstance();
        assertTrue(kit.isInitialized());
        SdkAuthenticator auth = SdkAuthenticator.getInstance();
        // MIN_VALUE marks a callback that never ran. Checking 0 right away requires login to
        // answer synchronously.
        int[] code = {Integer.MIN_VALUE};
        auth.login("ivy", "token-ivy", (c, m, d) -> code[0] = c);
        assertEquals(0, code[0]);
        assertTrue(auth.isLoggedIn());
        assertEquals("ivy", auth.getAccount());

        // The account logs in elsewhere: the kit reports a kick-out and the app's login ends.
        new MeetingFlutterMessenger().invokeMethod(null, "login",
                new JSONObject("{\"account\":\"ivy\",\"token\":\"t\"}"), null);
        // This is checked without idling, so the kick-out has to end the login on the same call.
        assertFalse(auth.isLoggedIn());

        // Logs in again so that logout is checked from a logged-in state.
        auth.login("ivy", "token-ivy", null);
        auth.logout(false);
        assertFalse(auth.isLoggedIn());
        int[] info = {Integer.MIN_VALUE};
        kit.getAccountService().getAccountInfo((c, m, d) -> info[0] = c);
        // After logout the account service answers -7 instead of 0.
        assertEquals(-7, info[0]);
    }
}
