package com.netease.yunxin.kit.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.netease.meeting.runtime.flutter.MeetingFlutterFragment;
import com.netease.meeting.runtime.flutter.MeetingFlutterMessenger;
import com.netease.yunxin.kit.meeting.impl.MeetingActivityLauncher;
import com.netease.yunxin.kit.meeting.impl.MeetingActivityRefWatcher;
import com.netease.yunxin.kit.meeting.sdk.NEAccountInfo;
import com.netease.yunxin.kit.meeting.sdk.NEAuthListener;
import com.netease.yunxin.kit.meeting.sdk.NECallback;
import com.netease.yunxin.kit.meeting.sdk.NEHistoryMeetingItem;
import com.netease.yunxin.kit.meeting.sdk.NEJoinMeetingParams;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingAttendeeOffType;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingAudioControl;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingControl;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingInfo;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItem;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemStatus;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKitConfig;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingRoleType;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingService;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingStatus;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingVirtualBackground;
import com.netease.yunxin.kit.meeting.sdk.NEPreMeetingService;
import com.netease.yunxin.kit.meeting.sdk.NESettingsService;
import com.netease.yunxin.kit.meeting.sdk.NEStartMeetingOptions;
import com.netease.yunxin.kit.meeting.sdk.NEStartMeetingParams;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMenuItemInfo;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMenuVisibility;
import com.netease.yunxin.kit.meeting.sdk.menu.NESingleStateMenuItem;
import com.netease.yunxin.kit.meeting.ui.NEMeetingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The kit's jobs, from NEMeetingKit.getInstance() through the loader, services and kit instance to
 * the runtime stand-in and back. The kit is one per class loader (BaseService's static name set),
 * so every test works on the same instance (initialised here, or by the app when a test built it)
 * and logs in the account it needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetingKitTest {
    /**
     * Keeps the last callback's arguments. The code starts at Integer.MIN_VALUE, so a callback
     * that never fired fails the code assertion instead of passing as 0. "calls" catches callbacks
     * that fire more than once.
     */
    static final class Res<T> implements NECallback<T> {
        int code = Integer.MIN_VALUE;
        String msg;
        T data;
        int calls;

        @Override
        public void onResult(int code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            calls++;
        }
    }

    private Application app;
    private NEMeetingKit kit;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        kit = NEMeetingKit.getInstance();
        // The kit is shared by every test, and a second initialize fails, so it is initialised
        // only when not yet initialised.
        if (!kit.isInitialized()) {
            NEMeetingKitConfig config = new NEMeetingKitConfig();
            config.appKey = "app-key-from-settings";
            Res<Void> init = new Res<>();
            kit.initialize(app, config, init);
            assertEquals(0, init.code);
        }
    }

    private void login(String account) {
        Res<Void> res = new Res<>();
        // The token is derived from the account name.
        kit.login(account, "token-" + account, res);
        assertEquals(0, res.code);
    }

    private void leaveIfInMeeting() {
        // Any meeting left open by an earlier test is left. The result is ignored because there
        // may be no meeting at all.
        kit.getMeetingService().leaveCurrentMeeting(false, new Res<>());
    }

    @Test
    public void initializeLoginLogoutAndKickOut() {
        assertTrue(kit.isInitialized());
        Res<Void> again = new Res<>();
        kit.initialize(app, new NEMeetingKitConfig(), again);
        // A second initialize is refused with -1.
        assertEquals(-1, again.code);

        Res<Void> empty = new Res<>();
        kit.login("", "", empty);
        // An empty account and token are rejected with -5.
        assertEquals(-5, empty.code);

        int[] kicked = new int[1];
        NEAuthListener listener = new NEAuthListener() {
            @Override public void onAuthInfoExpired() { }
            @Override public void onKickOut() { kicked[0]++; }
        };
        kit.addAuthListener(listener);
        login("alice");
        // The same account logs in on another runtime: this one is kicked out.
        MeetingFlutterMessenger otherDevice = new MeetingFlutterMessenger();
        // A second messenger logs in the same account. The kit must report exactly one kick-out,
        // after which account info fails with -7.
        otherDevice.invokeMethod(null, "login", json("{\"account\":\"alice\",\"token\":\"t\"}"), null);
        assertEquals(1, kicked[0]);
        Res<NEAccountInfo> info = new Res<>();
        kit.getAccountService().getAccountInfo(info);
        assertEquals(-7, info.code);

        Res<Void> auto = new Res<>();
        // Auto-login still succeeds after a kick-out. After logout it fails with -7.
        kit.tryAutoLogin(auto);
        assertEquals(0, auto.code);
        Res<Void> logout = new Res<>();
        kit.logout(logout);
        assertEquals(0, logout.code);
        Res<Void> noAuto = new Res<>();
        kit.tryAutoLogin(noAuto);
        assertEquals(-7, noAuto.code);
        // The listener is removed so it does not count kick-outs in later tests on the shared kit.
        kit.removeAuthListener(listener);
    }

    @Test
    public void accountInfoOfTheLoggedInAccount() {
        login("bob");
        Res<NEAccountInfo> res = new Res<>();
        kit.getAccountService().getAccountInfo(res);
        assertEquals(0, res.code);
        assertEquals("bob", res.data.accountName);
        // The meeting id has 10 characters and ends with the short meeting id.
        assertEquals(10, res.data.meetingId.length());
        assertTrue(res.data.meetingId.endsWith(res.data.shortMeetingId));
    }

    @Test
    public void startMeetingOpensMeetingActivityThenInfoAndLeave() {
        login("carol");
        // Leaving first avoids the -6 that a start or join inside a meeting returns.
        leaveIfInMeeting();
        NEMeetingService meeting = kit.getMeetingService();
        List<NEMeetingStatus> statuses = new ArrayList<>();
        meeting.addMeetingStatusListener(e -> statuses.add(e.status));
        NEStartMeetingParams params = new NEStartMeetingParams();
        params.displayName = "Carol";
        params.subject = "weekly";
        Res<Void> start = new Res<>();
        meeting.startMeeting(app, params, null, start);
        assertEquals(0, start.code);
        assertEquals(NEMeetingStatus.MEETING_STATUS_INMEETING, meeting.getMeetingStatus());
        // CONNECTING must be reported on the way to INMEETING.
        assertTrue(statuses.contains(NEMeetingStatus.MEETING_STATUS_CONNECTING));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NEMeetingActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the intent the kit started. Its first fragment must host the
        // runtime.
        ActivityController<NEMeetingActivity> controller = Robolectric.buildActivity(NEMeetingActivity.class, started).setup();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(0) instanceof MeetingFlutterFragment);
        assertTrue(MeetingActivityRefWatcher.hasAliveReference());
        // Once the activity exists, no launch request is left pending.
        assertFalse(MeetingActivityLauncher.hasLaunchRequest());

        Res<NEMeetingInfo> info = new Res<>();
        meeting.getCurrentMeetingInfo(info);
        assertEquals(0, info.code);
        assertEquals("weekly", info.data.subject);
        assertTrue(info.data.isHost);
        assertEquals(NEMeetingRoleType.host, info.data.userList.get(0).roleType);

        // Back in the meeting screen minimizes the meeting; returning shows it again.
        controller.get().onBackPressed();
        assertEquals(NEMeetingStatus.MEETING_STATUS_INMEETING_MINIMIZED, meeting.getMeetingStatus());
        assertTrue(meeting.returnToMeeting(app));

        Res<Void> leave = new Res<>();
        meeting.leaveCurrentMeeting(true, leave);
        assertEquals(0, leave.code);
        assertEquals(NEMeetingStatus.MEETING_STATUS_IDLE, meeting.getMeetingStatus());
        Res<NEMeetingInfo> none = new Res<>();
        meeting.getCurrentMeetingInfo(none);
        // With no current meeting, the info request fails with -1.
        assertEquals(-1, none.code);
        controller.destroy();
    }

    @Test
    public void joinAndAnonymousJoinEnterOnlyKnownMeetings() {
        login("dave");
        leaveIfInMeeting();
        NEMeetingService meeting = kit.getMeetingService();
        // This password-protected meeting is the one the guest joins below.
        NEMeetingItem item = kit.getPreMeetingService().createScheduleMeetingItem()
                .setSubject("review").setPassword("123456").setStartTime(2000).setEndTime(3000);
        Res<NEMeetingItem> scheduled = new Res<>();
        kit.getPreMeetingService().scheduleMeeting(item, scheduled);

        NEJoinMeetingParams params = new NEJoinMeetingParams();
        params.displayName = "Guest";
        params.meetingId = "123";
        Res<Void> unknown = new Res<>();
        meeting.anonymousJoinMeeting(app, params, null, unknown);
        // An id that matches no meeting fails with -1.
        assertEquals(-1, unknown.code);
        params.meetingId = scheduled.data.getMeetingId();
        Res<Void> wrongPassword = new Res<>();
        meeting.anonymousJoinMeeting(app, params, null, wrongPassword);
        // The known id with no password fails with -8, and neither failure starts an activity.
        assertEquals(-8, wrongPassword.code);
        assertNull(shadowOf(app).getNextStartedActivity());

        params.password = "123456";
        Res<Void> anonymous = new Res<>();
        meeting.anonymousJoinMeeting(app, params, null, anonymous);
        assertEquals(0, anonymous.code);
        assertEquals(NEMeetingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Res<NEMeetingInfo> info = new Res<>();
        meeting.getCurrentMeetingInfo(info);
        assertFalse(info.data.isHost);
        // The host is the account that scheduled the meeting, not the joining user.
        assertEquals("dave", info.data.hostUserId);
        Res<Void> already = new Res<>();
        meeting.joinMeeting(app, params, null, already);
        // Joining while already in a meeting fails with -6.
        assertEquals(-6, already.code);
        leaveIfInMeeting();

        Res<NEAccountInfo> account = new Res<>();
        kit.getAccountService().getAccountInfo(account);
        // The account's personal meeting id can be joined without scheduling it.
        params.meetingId = account.data.meetingId;
        Res<Void> personal = new Res<>();
        meeting.joinMeeting(app, params, null, personal);
        assertEquals(0, personal.code);
        leaveIfInMeeting();
    }

    @Test
    public void scheduleEditGetListCancelWithStatusEvents() {
        login("erin");
        NEPreMeetingService pre = kit.getPreMeetingService();
        List<NEMeetingItem> events = new ArrayList<>();
        // Every item from every status batch is collected, whether incremental or not.
        pre.registerScheduleMeetingStatusListener((list, incremental) -> events.addAll(list));
        NEMeetingItem item = pre.createScheduleMeetingItem()
                .setSubject("plan").setStartTime(1000).setEndTime(5000);
        item.setRoleBinds(Collections.singletonMap("frank", NEMeetingRoleType.coHost));
        Res<NEMeetingItem> scheduled = new Res<>();
        pre.scheduleMeeting(item, scheduled);
        assertEquals(0, scheduled.code);
        NEMeetingItem saved = scheduled.data;
        assertTrue(saved.getMeetingUniqueId() > 0);
        assertEquals(NEMeetingItemStatus.init, saved.getStatus());
        assertEquals(NEMeetingRoleType.coHost, saved.getRoleBinds().get("frank"));
        // Scheduling emits exactly one status event.
        assertEquals(1, events.size());

        Res<NEMeetingItem> edited = new Res<>();
        pre.editMeeting(saved.setSubject("plan B"), edited);
        // Edit must call back once.
        assertEquals(1, edited.calls);
        assertEquals("plan B", edited.data.getSubject());
        Res<NEMeetingItem> byId = new Res<>();
        pre.getMeetingItemById(saved.getMeetingId(), byId);
        assertEquals("plan B", byId.data.getSubject());

        Res<Void> cancel = new Res<>();
        pre.cancelMeeting(saved.getMeetingUniqueId(), cancel);
        assertEquals(0, cancel.code);
        // Cancelling emits an event whose last item has status cancel.
        assertEquals(NEMeetingItemStatus.cancel, events.get(events.size() - 1).getStatus());
        Res<List<NEMeetingItem>> open = new Res<>();
        pre.getMeetingList(Collections.singletonList(NEMeetingItemStatus.init), open);
        for (NEMeetingItem m : open.data) {
            assertTrue(m.getMeetingUniqueId() != saved.getMeetingUniqueId());
        }
        Res<List<NEMeetingItem>> cancelled = new Res<>();
        // A repeated status in the filter does not repeat results: the one cancelled item appears
        // once.
        pre.getMeetingList(Arrays.asList(NEMeetingItemStatus.cancel, NEMeetingItemStatus.cancel), cancelled);
        assertEquals(1, cancelled.data.size());
        Res<Void> twice = new Res<>();
        pre.cancelMeeting(saved.getMeetingUniqueId(), twice);
        // Cancelling an already cancelled meeting fails with -1.
        assertEquals(-1, twice.code);
    }

    @Test
    public void settingsTogglesAndMeetingHistory() {
        login("gina");
        leaveIfInMeeting();
        NESettingsService settings = kit.getSettingsService();
        settings.setTurnOnMyVideoWhenJoinMeeting(true);
        settings.enableShowMyMeetingElapseTime(true);
        assertTrue(settings.isTurnOnMyVideoWhenJoinMeetingEnabled());
        assertTrue(settings.isShowMyMeetingElapseTimeEnabled());
        settings.setBuiltinVirtualBackgrounds(Collections.singletonList(new NEMeetingVirtualBackground("/bg/1.png")));
        assertEquals("/bg/1.png", settings.getBuiltinVirtualBackgrounds().get(0).getPath());
        settings.setTurnOnMyVideoWhenJoinMeeting(false);
        assertFalse(settings.isTurnOnMyVideoWhenJoinMeetingEnabled());

        NEStartMeetingParams params = new NEStartMeetingParams();
        params.displayName = "Gina";
        params.subject = "history";
        // A started and left meeting is recorded in history with its subject and display name.
        kit.getMeetingService().startMeeting(app, params, new NEStartMeetingOptions(), new Res<>());
        leaveIfInMeeting();
        Res<List<? extends NEHistoryMeetingItem>> history = new Res<>();
        settings.getHistoryMeetingItem(history);
        assertEquals(0, history.code);
        assertEquals("history", history.data.get(0).getSubject());
        assertEquals("Gina", history.data.get(0).getNickname());
    }

    @Test
    public void invalidInputIsRejectedWithMinusFiveAndNotSent() {
        login("hank");
        leaveIfInMeeting();
        NEStartMeetingParams params = new NEStartMeetingParams();
        // This pair of audio controls is rejected with -5 before any meeting starts.
        params.controls = Arrays.<NEMeetingControl>asList(
                new NEMeetingAudioControl(NEMeetingAttendeeOffType.OffAllowSelfOn), new NEMeetingAudioControl());
        Res<Void> controls = new Res<>();
        kit.getMeetingService().startMeeting(app, params, null, controls);
        assertEquals(-5, controls.code);

        NEStartMeetingOptions opts = new NEStartMeetingOptions();
        // This menu item, with an empty title, is rejected with -5.
        opts.fullMoreMenuItems = Collections.singletonList(
                new NESingleStateMenuItem(100, NEMenuVisibility.VISIBLE_ALWAYS, new NEMenuItemInfo("", 0)));
        Res<Void> menu = new Res<>();
        kit.getMeetingService().startMeeting(app, new NEStartMeetingParams(), opts, menu);
        assertEquals(-5, menu.code);
        // Rejected starts leave the status IDLE.
        assertEquals(NEMeetingStatus.MEETING_STATUS_IDLE, kit.getMeetingService().getMeetingStatus());

        NEPreMeetingService pre = kit.getPreMeetingService();
        Res<NEMeetingItem> sameTimes = new Res<>();
        // A start time equal to the end time is rejected with -5.
        pre.scheduleMeeting(pre.createScheduleMeetingItem().setSubject("x").setStartTime(5).setEndTime(5), sameTimes);
        assertEquals(-5, sameTimes.code);
        Res<NEMeetingItem> noSubject = new Res<>();
        // An item with no subject is rejected on edit with -5.
        pre.editMeeting(pre.createScheduleMeetingItem().setStartTime(1).setEndTime(2), noSubject);
        assertEquals(-5, noSubject.code);
        Res<NEMeetingItem> nullItem = new Res<>();
        // A null item is rejected with -5 rather than throwing.
        pre.scheduleMeeting(null, nullItem);
        assertEquals(-5, nullItem.code);
        // None of the rejected calls started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Wraps the checked JSON exception so JSON can be built inline in test calls.
     */
    static JSONObject json(String s) {
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
