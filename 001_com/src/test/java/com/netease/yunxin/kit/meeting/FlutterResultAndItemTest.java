package com.netease.yunxin.kit.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.yunxin.kit.meeting.impl.FlutterResult;
import com.netease.yunxin.kit.meeting.impl.model.AccountInfoImpl;
import com.netease.yunxin.kit.meeting.impl.model.MeetingItemImpl;
import com.netease.yunxin.kit.meeting.sdk.NEAccountInfo;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemStatus;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingLiveAuthLevel;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingRoleType;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingVideoControl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the jobs rest on: how a runtime reply becomes a callback, and the scheduled meeting's
 * JSON form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterResultAndItemTest {

    @Test
    public void replyParsingAndErrorCodes() throws Exception {
        MeetingKitTest.Res<Object> res = new MeetingKitTest.Res<>();
        FlutterResult<Object> result = new FlutterResult<>(res);
        // A success reply that is not a JSONObject becomes code -100000 with "UNEXPECTED_ERROR".
        result.success("not json");
        assertEquals(-100000, res.code);
        assertEquals("UNEXPECTED_ERROR", res.msg);
        // JSON without a "code" field also becomes -100000.
        result.success(new JSONObject("{\"msg\":\"no code\"}"));
        assertEquals(-100000, res.code);
        result.success(new JSONObject("{\"code\":0,\"data\":null}"));
        assertEquals(0, res.code);
        assertNull(res.data);
        // A numeric error code string is parsed into the code. The message joins code, message and
        // details with "|".
        result.error("-8", "bad password", "retry");
        assertEquals(-8, res.code);
        assertEquals("-8|bad password|retry", res.msg);
        // A non-numeric code becomes -100000, and null details are left out of the joined message.
        result.error("oops", "broken", null);
        assertEquals(-100000, res.code);
        assertEquals("-100000|broken", res.msg);
        // notImplemented maps to its own code, -100001.
        result.notImplemented();
        assertEquals(-100001, res.code);

        MeetingKitTest.Res<NEAccountInfo> account = new MeetingKitTest.Res<>();
        // With key "getAccountInfo", the data object becomes an AccountInfoImpl.
        new FlutterResult<>(account).success(new JSONObject(
                "{\"code\":0,\"key\":\"getAccountInfo\",\"data\":{\"meetingId\":\"42\",\"accountName\":\"ann\"}}"));
        assertTrue(account.data instanceof AccountInfoImpl);
        assertEquals("ann", account.data.accountName);
        // The callback must fire exactly once per reply.
        assertEquals(1, account.calls);
    }

    @Test
    public void meetingItemSurvivesItsJsonRoundTrip() throws Exception {
        MeetingItemImpl item = new MeetingItemImpl(new JSONObject("{\"meetingUniqueId\":7,\"meetingId\":\"600000007\","
                + "\"subject\":\"s\",\"startTime\":1,\"endTime\":2,\"createTime\":3,\"noSip\":true,\"status\":2,"
                + "\"roleBinds\":{\"u1\":2},"
                + "\"settings\":{\"cloudRecordOn\":true,\"controls\":[{\"type\":\"video\",\"attendeeOff\":2}]},"
                + "\"live\":{\"enable\":true,\"liveWebAccessControlLevel\":1}}"));
        // The item is rebuilt from its own toJson, so every asserted field must survive
        // serialisation. Status 2 reads back as started, role 2 as coHost, and live access level 1
        // as appToken.
        MeetingItemImpl copy = new MeetingItemImpl(item.toJson());
        assertEquals(NEMeetingItemStatus.started, copy.getStatus());
        assertEquals(NEMeetingRoleType.coHost, copy.getRoleBinds().get("u1"));
        assertTrue(copy.getSetting().cloudRecordOn);
        assertTrue(copy.getSetting().controls.get(0) instanceof NEMeetingVideoControl);
        assertEquals(NEMeetingLiveAuthLevel.appToken, copy.getLive().getLiveWebAccessControlLevel());
        assertEquals(7, copy.getMeetingUniqueId());
        assertTrue(copy.noSip());
    }
}
