// Stand-in for the meeting runtime's messenger (the maker's Flutter meeting runtime is not
// available): a plain host of the kit's channels that keeps the login, the scheduled meetings, the
// current meeting, the settings and the meeting history in memory and answers from them, sending
// the events the real runtime sends. Replies are given on the caller's thread, before the events.
package com.netease.meeting.runtime.flutter;

import android.content.Context;
import android.util.Log;

import com.netease.yunxin.kit.meeting.loader.IFlutterMessenger;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingCode;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingError;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingItemStatus;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingRoleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingFlutterMessenger implements IFlutterMessenger {
    private static final String TAG = "MeetingRuntime";
    /** Running engines by engine id, for the screens built for them. */
    private static final Map<String, MeetingFlutterMessenger> ENGINES = new ConcurrentHashMap<>();
    /** Which runtime each account is logged in on: a second login of an account kicks out the first. */
    private static final Map<String, MeetingFlutterMessenger> SESSIONS = new HashMap<>();
    /** Meeting status codes the kit maps (MeetingServiceInstance.mapIntToMeetingStatus). */
    private static final int IDLE = 0, CONNECTING = 2, IN_MEETING = 3, MINIMIZED = 4, DISCONNECTING = 5;
    private static final long MEETING_ID_BASE = 600000000L;
    private static final String[] SETTING_KEYS = {"isWhiteboardEnabled", "isCloudRecordEnabled",
            "meetingLiveEnabled", "enableVirtualBackground", "microphoneOpen", "cameraOpen",
            "audioAINSEnabled", "showMeetingTime"};
    private static final String[] EDITABLE_KEYS = {"subject", "startTime", "endTime", "password",
            "noSip", "extraData", "roleBinds", "settings", "live"};

    private final Map<String, IMethodCallHandler> handlers = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> scheduled = new LinkedHashMap<>();
    private final List<JSONObject> history = new ArrayList<>();
    private final JSONObject settings = new JSONObject();
    private Context context;
    private String appKey;
    private String account;
    /** The account a later tryAutoLogin logs in again; dropped by logout. */
    private String lastAccount;
    private JSONObject meeting;
    private boolean minimized;
    private long ids;

    public MeetingFlutterMessenger() {
        try {
            for (String key : SETTING_KEYS) {
                settings.put(key, false);
            }
            settings.put("builtinVirtualBackgrounds", new JSONArray());
        } catch (JSONException ignore) {
        }
    }

    static MeetingFlutterMessenger engine(String engineId) {
        return engineId == null ? null : ENGINES.get(engineId);
    }

    static void destroyEngine(String engineId) {
        if (engineId != null) {
            ENGINES.remove(engineId);
        }
    }

    @Override
    public boolean initialize(Context context) {
        this.context = context.getApplicationContext();
        String engineId = MeetingFlutterEngineInitializer.getInstance().getEngineId();
        if (engineId != null) {
            ENGINES.putIfAbsent(engineId, this);
        }
        return true;
    }

    @Override
    public void invokeMethod(String channel, String method, Object params, IResult callback) {
        List<Runnable> events = new ArrayList<>();
        JSONObject reply;
        try {
            synchronized (this) {
                reply = handle(channel, method, params, events);
            }
        } catch (JSONException | ClassCastException e) {
            if (callback != null) {
                callback.error(String.valueOf(NEMeetingError.ERROR_CODE_PARAM_ERROR), e.getMessage(), null);
            }
            return;
        }
        if (callback != null) {
            if (reply == null) {
                callback.notImplemented();
            } else {
                callback.success(reply);
            }
        }
        send(events);
    }

    @Override
    public void registerMethodCallHandler(String channel, IMethodCallHandler methodCallHandler) {
        handlers.put(String.valueOf(channel), methodCallHandler);
    }

    @Override
    public void unregisterMethodCallHandler(String channel) {
        handlers.remove(String.valueOf(channel));
    }

    /** The meeting this runtime is in, or null. */
    synchronized JSONObject currentMeeting() {
        return meeting;
    }

    /** The screen was left with back: the meeting goes on minimized. */
    void minimize() {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            if (meeting == null || minimized) {
                return;
            }
            minimized = true;
            status(events, MINIMIZED, 0);
            event(events, "meeting", "minimize", null);
        }
        send(events);
    }

    /** The screen is shown again. */
    void restore() {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            if (meeting == null || !minimized) {
                return;
            }
            minimized = false;
            status(events, IN_MEETING, 0);
        }
        send(events);
    }

    private static void send(List<Runnable> events) {
        for (Runnable event : events) {
            event.run();
        }
    }

    /** Queues a call of the kit's handler on the channel, made once the reply is given. */
    private void event(List<Runnable> events, String channel, String method, Object args) {
        events.add(() -> {
            IMethodCallHandler handler = handlers.get(channel);
            if (handler != null) {
                handler.handleMethodCall(new Call(method, args), NO_REPLY);
            }
        });
    }

    private static JSONObject obj(Object args) {
        return args instanceof JSONObject ? (JSONObject) args : new JSONObject();
    }

    private JSONObject handle(String channel, String method, Object args, List<Runnable> events)
            throws JSONException {
        switch (channel + "/" + method) {
            case "null/initialize":
                appKey = obj(args).optString("appKey");
                return appKey.isEmpty() ? fail(NEMeetingError.ERROR_CODE_FAILED, "appKey is empty") : ok();
            case "null/login":
            case "null/loginWithNEMeeting": {
                JSONObject auth = obj(args);
                String user = auth.optString("account");
                String secret = auth.optString("login".equals(method) ? "token" : "password");
                if (user.isEmpty() || secret.isEmpty()) {
                    return fail(NEMeetingError.ERROR_CODE_PARAM_ERROR, "account or token is empty");
                }
                signIn(user, events);
                return ok();
            }
            case "null/tryAutoLogin":
                if (lastAccount == null) {
                    return fail(NEMeetingError.ERROR_CODE_NO_AUTH, "no login to restore");
                }
                signIn(lastAccount, events);
                return ok();
            case "null/logout":
                if (meeting != null) {
                    leave(events, NEMeetingCode.MEETING_DISCONNECTING_BY_SELF, false);
                }
                signOut();
                lastAccount = null;
                return ok();
            case "account/getAccountInfo":
                if (account == null) {
                    return notLoggedIn();
                }
                String personalId = personalId(account);
                return ok(new JSONObject().put("meetingId", personalId)
                        .put("shortMeetingId", shortId(personalId))
                        .put("accountName", account)).put("key", method);
            case "meeting/startMeeting":
            case "meeting/joinMeeting":
            case "meeting/anonymousJoinMeeting":
                return enter(method, obj(args), events);
            case "meeting/getCurrentMeetingInfo":
                if (meeting == null) {
                    return fail(NEMeetingError.ERROR_CODE_FAILED, "not in a meeting");
                }
                JSONObject info = new JSONObject(meeting.toString());
                info.put("duration", System.currentTimeMillis() - meeting.getLong("startTime"));
                return ok(info).put("key", method);
            case "meeting/leaveCurrentMeeting":
                if (meeting == null) {
                    return fail(NEMeetingError.ERROR_CODE_FAILED, "not in a meeting");
                }
                boolean end = obj(args).optBoolean("closeIfHost")
                        && meeting.optBoolean("isHost");
                leave(events, end ? NEMeetingCode.MEETING_DISCONNECTING_CLOSED_BY_SELF_AS_HOST
                        : NEMeetingCode.MEETING_DISCONNECTING_BY_SELF, end);
                return ok();
            case "premeeting/scheduleMeeting": {
                if (account == null) {
                    return notLoggedIn();
                }
                JSONObject item = new JSONObject(obj(args).toString());
                long now = System.currentTimeMillis();
                long uniqueId = ++ids;
                item.put("meetingUniqueId", uniqueId).put("meetingId", String.valueOf(MEETING_ID_BASE + uniqueId))
                        .put("createTime", now).put("updateTime", now)
                        .put("status", NEMeetingItemStatus.init.ordinal()).put("owner", account);
                scheduled.put(uniqueId, item);
                scheduleChanged(events, item);
                return ok(item);
            }
            case "premeeting/editMeeting": {
                JSONObject edit = obj(args);
                JSONObject item = ownItem(edit.optLong("meetingUniqueId"));
                if (item == null || item.optInt("status") != NEMeetingItemStatus.init.ordinal()) {
                    return fail(NEMeetingError.ERROR_CODE_FAILED, "no meeting to edit");
                }
                for (String key : EDITABLE_KEYS) {
                    if (edit.has(key)) {
                        item.put(key, edit.get(key));
                    } else {
                        item.remove(key);
                    }
                }
                item.put("updateTime", System.currentTimeMillis());
                scheduleChanged(events, item);
                return ok(item);
            }
            case "premeeting/getMeetingItemById":
                for (JSONObject item : scheduled.values()) {
                    if (item.getString("meetingId").equals(args) && item.optString("owner").equals(account)) {
                        return ok(item);
                    }
                }
                return fail(NEMeetingError.ERROR_CODE_FAILED, "no meeting " + args);
            case "premeeting/getMeetingList": {
                if (account == null) {
                    return notLoggedIn();
                }
                JSONArray wanted = (JSONArray) args;
                JSONArray list = new JSONArray();
                for (JSONObject item : scheduled.values()) {
                    if (item.optString("owner").equals(account) && (wanted == null || contains(wanted, item.optInt("status")))) {
                        list.put(item);
                    }
                }
                return ok(list);
            }
            case "premeeting/cancelMeeting": {
                JSONObject item = ownItem(((Number) args).longValue());
                if (item == null || item.optInt("status") != NEMeetingItemStatus.init.ordinal()) {
                    return fail(NEMeetingError.ERROR_CODE_FAILED, "no meeting to cancel");
                }
                item.put("status", NEMeetingItemStatus.cancel.ordinal()).put("updateTime", System.currentTimeMillis());
                scheduleChanged(events, item);
                return ok();
            }
            case "settings/loadSettings":
                event(events, "settings", "onSettingsChanged", new JSONObject(settings.toString()));
                return ok();
            case "settings/enableVirtualBackground":
            case "settings/microphoneOpen":
            case "settings/cameraOpen":
            case "settings/audioAINSEnabled":
            case "settings/showMeetingTime":
            case "settings/builtinVirtualBackgrounds":
                settings.put(method, args);
                return ok();
            case "settings/getHistoryMeetingItem":
                return ok(new JSONArray(history));
            default:
                return null;
        }
    }

    /** Start, join and anonymous join: enters a new, personal or scheduled meeting. */
    private JSONObject enter(String method, JSONObject args, List<Runnable> events) throws JSONException {
        boolean start = "startMeeting".equals(method);
        boolean anonymous = "anonymousJoinMeeting".equals(method);
        if (!anonymous && account == null) {
            return notLoggedIn();
        }
        if (meeting != null) {
            return fail(NEMeetingError.ERROR_CODE_ALREADY_INMEETING, "already in a meeting");
        }
        JSONObject params = obj(args.opt("params"));
        String meetingId = params.optString("meetingId");
        String user = anonymous ? "guest-" + (++ids) : account;
        JSONObject item = null;
        for (JSONObject candidate : scheduled.values()) {
            int status = candidate.optInt("status");
            if (candidate.getString("meetingId").equals(meetingId)
                    && (status == NEMeetingItemStatus.init.ordinal() || status == NEMeetingItemStatus.started.ordinal())) {
                item = candidate;
            }
        }
        boolean personal = !anonymous && meetingId.equals(personalId(account));
        if (meetingId.isEmpty() && start) {
            meetingId = String.valueOf(MEETING_ID_BASE + ++ids);
        } else if (meetingId.isEmpty()) {
            return fail(NEMeetingError.ERROR_CODE_PARAM_ERROR, "meetingId is empty");
        } else if (item == null && !personal) {
            return fail(NEMeetingError.ERROR_CODE_FAILED, "meeting " + meetingId + " does not exist");
        }
        String owner = item != null ? item.optString("owner") : user;
        String password = item != null ? item.optString("password") : params.optString("password");
        if (!user.equals(owner) && !password.isEmpty() && !password.equals(params.optString("password"))) {
            return fail(NEMeetingError.ERROR_CODE_MEETING_PASSWORD_ERROR, "wrong password");
        }
        JSONObject binds = start ? params.optJSONObject("roleBinds") : item != null ? item.optJSONObject("roleBinds") : null;
        int role = (user.equals(owner) ? NEMeetingRoleType.host : NEMeetingRoleType.member).getRoleType();
        if (binds != null && binds.has(user)) {
            role = binds.getInt(user);
        }
        String displayName = params.optString("displayName", user);
        long now = System.currentTimeMillis();
        meeting = new JSONObject()
                .put("meetingUniqueId", item != null ? item.getLong("meetingUniqueId") : ++ids)
                .put("meetingId", meetingId).put("shortMeetingId", shortId(meetingId))
                .put("subject", item != null ? item.optString("subject") : params.optString("subject"))
                .put("password", password).put("sipId", "")
                .put("startTime", now)
                .put("scheduleStartTime", item != null ? item.optLong("startTime") : 0)
                .put("scheduleEndTime", item != null ? item.optLong("endTime") : 0)
                .put("isHost", role == NEMeetingRoleType.host.getRoleType()).put("isLocked", false)
                .put("hostUserId", owner)
                .put("extraData", item != null ? item.optString("extraData") : params.optString("extraData"))
                .put("userList", new JSONArray().put(new JSONObject().put("userId", user)
                        .put("userName", displayName).put("roleType", role).put("tag", params.optString("tag"))));
        minimized = false;
        if (item != null && item.optInt("status") == NEMeetingItemStatus.init.ordinal()) {
            item.put("status", NEMeetingItemStatus.started.ordinal()).put("updateTime", now);
            scheduleChanged(events, item);
        }
        history.add(0, new JSONObject().put("meetingUniqueId", meeting.get("meetingUniqueId"))
                .put("meetingId", meetingId).put("shortMeetingId", shortId(meetingId))
                .put("subject", meeting.get("subject")).put("password", password)
                .put("nickname", displayName).put("sipId", ""));
        status(events, CONNECTING, 0);
        status(events, IN_MEETING, 0);
        return ok();
    }

    /** Leaves the current meeting; ending it closes its scheduled item too. */
    private void leave(List<Runnable> events, int reason, boolean end) throws JSONException {
        if (end) {
            JSONObject item = scheduled.get(meeting.getLong("meetingUniqueId"));
            if (item != null) {
                item.put("status", NEMeetingItemStatus.ended.ordinal()).put("updateTime", System.currentTimeMillis());
                scheduleChanged(events, item);
            }
        }
        meeting = null;
        minimized = false;
        status(events, DISCONNECTING, reason);
        status(events, IDLE, 0);
    }

    private void signIn(String user, List<Runnable> events) {
        MeetingFlutterMessenger previous;
        synchronized (SESSIONS) {
            if (account != null && !account.equals(user)) {
                SESSIONS.remove(account, this);
            }
            previous = SESSIONS.put(user, this);
        }
        account = user;
        lastAccount = user;
        if (previous != null && previous != this) {
            events.add(() -> previous.kickOut(user));
        }
    }

    private void signOut() {
        synchronized (SESSIONS) {
            if (account != null) {
                SESSIONS.remove(account, this);
            }
        }
        account = null;
    }

    /** The account logged in on another runtime: this one loses the login and its meeting. */
    private void kickOut(String user) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            if (!user.equals(account)) {
                return;
            }
            account = null;
            try {
                if (meeting != null) {
                    leave(events, NEMeetingCode.MEETING_DISCONNECTING_LOGIN_ON_OTHER_DEVICE, false);
                }
            } catch (JSONException ignore) {
            }
            event(events, "auth", "onKickOut", null);
        }
        send(events);
    }

    private JSONObject ownItem(long uniqueId) {
        JSONObject item = scheduled.get(uniqueId);
        return item != null && account != null && account.equals(item.optString("owner")) ? item : null;
    }

    private void status(List<Runnable> events, int status, int arg) {
        try {
            event(events, "meeting", "notifyMeetingStatusChanged",
                    new JSONObject().put("status", status).put("arg", arg));
        } catch (JSONException ignore) {
        }
    }

    private void scheduleChanged(List<Runnable> events, JSONObject item) throws JSONException {
        event(events, "premeeting", "onScheduleMeetingStatusChange", new JSONObject()
                .put("itemList", new JSONArray().put(new JSONObject(item.toString()))).put("incremental", true));
    }

    private static boolean contains(JSONArray array, int value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optInt(i, Integer.MIN_VALUE) == value) {
                return true;
            }
        }
        return false;
    }

    /** The account's personal meeting id: ten digits taken from the account name. */
    private static String personalId(String account) {
        return String.format(java.util.Locale.US, "%010d", account.hashCode() & 0x7fffffffL);
    }

    private static String shortId(String meetingId) {
        return meetingId.length() > 6 ? meetingId.substring(meetingId.length() - 6) : meetingId;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", NEMeetingError.ERROR_CODE_SUCCESS).put("msg", NEMeetingError.ERROR_MSG_SUCCESS);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return ok().put("data", data instanceof JSONObject ? new JSONObject(data.toString()) : data);
    }

    private static JSONObject fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static JSONObject notLoggedIn() throws JSONException {
        return fail(NEMeetingError.ERROR_CODE_NO_AUTH, "not logged in");
    }

    private static final IResult NO_REPLY = new IResult() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            Log.e(TAG, "event failed: " + errorCode + " " + errorMessage);
        }

        @Override
        public void notImplemented() {
        }
    };

    private static final class Call implements IMethodCall {
        private final String method;
        private final Object args;

        Call(String method, Object args) {
            this.method = method;
            this.args = args;
        }

        @Override
        public String method() {
            return method;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T arguments() {
            return (T) args;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T argument(String key) {
            return args instanceof JSONObject ? (T) ((JSONObject) args).opt(key) : null;
        }

        @Override
        public boolean hasArgument(String key) {
            return args instanceof JSONObject && ((JSONObject) args).has(key);
        }
    }
}
