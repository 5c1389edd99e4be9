// Stand-in for the IM client (com.netease.nimlib.sdk.NIMClient, the maker's IM SDK, not fetched): a
// plain IM service in memory that lets the project's code run. config/init report success; login
// answers from the LoginInfo given against the accounts the IM server knows; chatrooms are kept in
// memory (enter/exit/members/send, a message sent reaches the room's receive observers); pass-through
// notifications that the server side emits reach their observers. Results and events arrive on the
// main thread, as with the real client. NIMClient.server() is the IM server's side of it, for the
// server replacements that run beside the app.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

public final class NIMClient {
    /** Result codes the IM service answers with. */
    public static final int CODE_WRONG_TOKEN = 302;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_NOT_LOGGED_IN = 1000;
    public static final int CODE_PARAM_ERROR = 414;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Server SERVER = new Server();

    private static SDKOptions options;
    private static boolean initialized;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile String account;

    private static final List<Observer<Boolean>> initObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<PassthroughNotifyData>> passthroughObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<ChatRoomMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private static final List<String> enteredRooms = new CopyOnWriteArrayList<>();

    private NIMClient() {}

    /**
     * The real client returns its own SDK version; this stub always returns this fixed string.
     */
    public static String getSDKVersion() { return "stand-in-1.0"; }

    /**
     * The context and autoLogin are ignored here; the real client logs in with a non-null
     * autoLogin on start.
     */
    public static void config(Context ctx, LoginInfo autoLogin, SDKOptions sdkOptions) {
        options = sdkOptions == null ? SDKOptions.DEFAULT : sdkOptions;
    }

    public static void initSDK() {
        if (options == null) throw new IllegalStateException("NIMClient.config was not called");
        initialized = true;
        for (Observer<Boolean> o : initObservers) post(() -> o.onEvent(true));
    }

    public static StatusCode getStatus() { return status; }

    /** The account logged in now, or null. */
    public static String getCurrentAccount() { return status == StatusCode.LOGINED ? account : null; }

    /** The IM server this client talks to. */
    public static Server server() { return SERVER; }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) return (T) AUTH;
        if (clazz == AuthServiceObserver.class) return (T) (AuthServiceObserver) (o, r) -> toggle(statusObservers, o, r);
        if (clazz == SdkLifecycleObserver.class) return (T) LIFECYCLE;
        if (clazz == PassthroughServiceObserve.class) return (T) (PassthroughServiceObserve) (o, r) -> toggle(passthroughObservers, o, r);
        if (clazz == ChatRoomServiceObserver.class) return (T) (ChatRoomServiceObserver) (o, r) -> toggle(messageObservers, o, r);
        if (clazz == ChatRoomService.class) return (T) CHATROOM;
        throw new IllegalArgumentException("no such IM service: " + clazz.getName());
    }

    private static <T> void toggle(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    private static void post(Runnable r) { MAIN.post(r); }

    private static void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> o : statusObservers) post(() -> o.onEvent(code));
    }

    private static final SdkLifecycleObserver LIFECYCLE = (observer, register) -> {
        toggle(initObservers, observer, register);
        if (register && initialized) post(() -> observer.onEvent(true));
    };

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return new Call<>(() -> {
                if (!initialized) throw new IllegalStateException("IM SDK not initialised");
                if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) return Result.failed(CODE_PARAM_ERROR);
                String expected = SERVER.accounts.get(info.getAccount());
                if (expected == null || !expected.equals(info.getToken())) {
                    setStatus(StatusCode.PWD_ERROR);
                    return Result.failed(CODE_WRONG_TOKEN);
                }
                account = info.getAccount();
                setStatus(StatusCode.LOGINED);
                return Result.ok(info);
            });
        }

        @Override
        public void logout() {
            for (String roomId : new ArrayList<>(enteredRooms)) CHATROOM.exitChatRoom(roomId);
            account = null;
            setStatus(StatusCode.UNLOGIN);
        }
    };

    private static final ChatRoomService CHATROOM = new ChatRoomService() {
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
            return new Call<>(() -> {
                String me = getCurrentAccount();
                if (me == null) return Result.failed(CODE_NOT_LOGGED_IN);
                Server.Room room = SERVER.rooms.get(data.getRoomId());
                if (room == null) return Result.failed(CODE_NOT_FOUND);
                String nick = data.getNick() != null ? data.getNick() : me;
                ChatRoomMember member = new ChatRoomMember(data.getRoomId(), me, nick, System.currentTimeMillis());
                room.members.put(me, member);
                room.watcher.accept(me, true);
                if (!enteredRooms.contains(data.getRoomId())) enteredRooms.add(data.getRoomId());
                return Result.ok(new EnterChatRoomResultData(data.getRoomId(), member));
            });
        }

        @Override
        public void exitChatRoom(String roomId) {
            enteredRooms.remove(roomId);
            Server.Room room = SERVER.rooms.get(roomId);
            String me = account;
            if (room != null && me != null && room.members.remove(me) != null) room.watcher.accept(me, false);
        }

        @Override
        public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify, Map<String, Object> ext) {
            return new Call<>(() -> {
                Server.Room room = SERVER.rooms.get(roomId);
                ChatRoomMember member = room == null || account == null ? null : room.members.get(account);
                if (member == null) return Result.failed(CODE_NOT_FOUND);
                if (update.getNick() != null) member.setNick(update.getNick());
                if (update.getAvatar() != null) member.setAvatar(update.getAvatar());
                return Result.ok(null);
            });
        }

        @Override
        public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
            return new Call<>(() -> {
                if (getCurrentAccount() == null || !enteredRooms.contains(roomId)) return Result.failed(CODE_NOT_LOGGED_IN);
                Server.Room room = SERVER.rooms.get(roomId);
                if (room == null) return Result.failed(CODE_NOT_FOUND);
                List<ChatRoomMember> list = new ArrayList<>();
                for (ChatRoomMember m : room.members.values()) {
                    if (time > 0 && m.getEnterTime() >= time) continue;
                    list.add(m);
                }
                list.sort((a, b) -> type == MemberQueryType.GUEST_ASC
                        ? Long.compare(a.getEnterTime(), b.getEnterTime())
                        : Long.compare(b.getEnterTime(), a.getEnterTime()));
                return Result.ok(limit > 0 && list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list);
            });
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            return new Call<>(() -> {
                String me = getCurrentAccount();
                if (me == null) return Result.failed(CODE_NOT_LOGGED_IN);
                Server.Room room = SERVER.rooms.get(message.getSessionId());
                if (room == null) return Result.failed(CODE_NOT_FOUND);
                ChatRoomMember sender = room.members.get(me);
                if (sender == null || !enteredRooms.contains(room.id)) return Result.failed(CODE_FORBIDDEN);
                message.setFromAccount(me);
                message.setFromNick(sender.getNick());
                message.setChatRoomMessageExtension(new ChatRoomMessageExtension(sender.getNick()));
                SERVER.deliver(room, message);
                return Result.ok(null);
            });
        }
    };

    /** A request answered on the main thread once its callback is set. */
    private static final class Call<T> implements AbortableFuture<T> {
        interface Work<T> { Result<T> run() throws Exception; }

        private final Work<T> work;
        private boolean aborted;

        Call(Work<T> work) { this.work = work; }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            post(() -> {
                if (aborted) return;
                Result<T> result;
                try {
                    result = work.run();
                } catch (Throwable e) {
                    if (callback != null) callback.onException(e);
                    return;
                }
                if (callback == null) return;
                if (result.code == 200) callback.onSuccess(result.value); else callback.onFailed(result.code);
            });
        }

        @Override
        public boolean abort() { return aborted = true; }
    }

    private static final class Result<T> {
        final int code;
        final T value;

        private Result(int code, T value) {
            this.code = code;
            this.value = value;
        }

        static <T> Result<T> ok(T value) { return new Result<>(200, value); }

        static <T> Result<T> failed(int code) { return new Result<>(code, null); }
    }

    /** The IM server's side: accounts, chatrooms and the pass-through channel, in memory. */
    public static final class Server {
        final Map<String, String> accounts = new ConcurrentHashMap<>();
        final Map<String, Room> rooms = new ConcurrentHashMap<>();
        private final AtomicLong serverIds = new AtomicLong(1);

        static final class Room {
            final String id;
            final BiConsumer<String, Boolean> watcher;
            final Map<String, ChatRoomMember> members = new ConcurrentHashMap<>();
            final List<ChatRoomMessage> history = new CopyOnWriteArrayList<>();

            Room(String id, BiConsumer<String, Boolean> watcher) {
                this.id = id;
                this.watcher = watcher;
            }
        }

        /** Registers (or re-keys) an IM account with its token. */
        public void registerAccount(String accid, String token) { accounts.put(accid, token); }

        /** Creates a chatroom, or returns false when it exists; the watcher is told of each account entering (true) or leaving (false). */
        public boolean createChatRoom(String roomId, BiConsumer<String, Boolean> watcher) {
            return rooms.putIfAbsent(roomId, new Room(roomId, watcher)) == null;
        }

        /** Closes a chatroom: everyone in it is out. */
        public void closeChatRoom(String roomId) {
            rooms.remove(roomId);
            enteredRooms.remove(roomId);
        }

        public List<String> chatRoomMembers(String roomId) {
            Room room = rooms.get(roomId);
            return room == null ? Collections.emptyList() : new ArrayList<>(room.members.keySet());
        }

        public List<ChatRoomMessage> chatRoomHistory(String roomId) {
            Room room = rooms.get(roomId);
            return room == null ? Collections.emptyList() : new ArrayList<>(room.history);
        }

        /** A text message another member's client sends to the room, with that client's extension. */
        public boolean sendChatRoomText(String roomId, String fromAccid, String fromNick, String text, Map<String, Object> extension) {
            Room room = rooms.get(roomId);
            if (room == null) return false;
            ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.text, fromAccid, text);
            message.setFromNick(fromNick);
            message.setRemoteExtension(extension);
            deliver(room, message);
            return true;
        }

        void deliver(Room room, ChatRoomMessage message) {
            message.setServerId(serverIds.getAndIncrement());
            message.setTime(System.currentTimeMillis());
            room.history.add(message);
            String me = account;
            List<String> to = message.getToAccounts();
            boolean reachesMe = me != null && enteredRooms.contains(room.id)
                    && (to == null || to.isEmpty() || to.contains(me) || me.equals(message.getFromAccount()));
            if (!reachesMe) return;
            List<ChatRoomMessage> batch = Collections.singletonList(message);
            for (Observer<List<ChatRoomMessage>> o : messageObservers) post(() -> o.onEvent(batch));
        }

        /** Sends a pass-through notification to an account; it arrives if that account is logged in here. */
        public boolean passthrough(String toAccid, String body) {
            if (toAccid == null || !toAccid.equals(getCurrentAccount())) return false;
            PassthroughNotifyData data = new PassthroughNotifyData(body, System.currentTimeMillis());
            for (Observer<PassthroughNotifyData> o : passthroughObservers) post(() -> o.onEvent(data));
            return true;
        }

        /** The server drops the account's session (another device logged in). */
        public void kick(String accid) {
            if (accid != null && accid.equals(getCurrentAccount())) {
                account = null;
                enteredRooms.clear();
                setStatus(StatusCode.KICKOUT);
            }
        }
    }
}
