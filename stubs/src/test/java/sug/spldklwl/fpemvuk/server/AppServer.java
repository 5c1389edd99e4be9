// Replacement of the app's own server (HttpConfig's base URL): HTTP on 127.0.0.1, state in memory,
// answering in the app's Resp form {code, msg, data, sysTime}. Requests carry the login token in
// the "token" header.
package sug.spldklwl.fpemvuk.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    public static final int OK = 200;
    public static final int ERROR = 400;
    public static final int TOKEN_ERROR = 502;

    /** A registered account, as the server keeps it. */
    public static class Account {
        public final Map<String, Object> user = new HashMap<>();
        String password;
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> byName = new ConcurrentHashMap<>();
    private final Map<String, Account> byGuestId = new ConcurrentHashMap<>();
    private final Map<String, Account> byToken = new ConcurrentHashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private HttpServer server;
    private int nextId = 1;

    /** Starts on a free port of 127.0.0.1 and returns the base URL the app uses. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Home/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Home/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/Home/".length());
        if (path.startsWith("upload/") && uploads.containsKey(path)) {
            byte[] img = uploads.get(path);
            ex.getResponseHeaders().add("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, img.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(img); }
            return;
        }
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Account me = byToken.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
        Object[] reply;
        synchronized (this) {
            reply = route(path, form, me);
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", (Integer) reply[0]);
        body.addProperty("msg", (String) reply[1]);
        if (reply[2] != null) body.add("data", gson.toJsonTree(reply[2]));
        body.addProperty("sysTime", System.currentTimeMillis());
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object[] route(String path, Map<String, String> form, Account me) {
        switch (path) {
            case "User/reg": {
                String name = form.get("user_name");
                if (name == null || name.isEmpty()) return error("请输入账号");
                if (byName.containsKey(name)) return error("该账号已注册");
                Account a = newAccount(name, name);
                a.password = form.get("user_pass");
                byName.put(name, a);
                return ok(login(a));
            }
            case "User/login": {
                Account a = byName.get(form.get("user_name"));
                if (a == null || !a.password.equals(form.get("user_pass"))) return error("账号或密码错误");
                return ok(login(a));
            }
            case "User/guiderLogin": {
                String uuid = form.get("uuid");
                if (uuid == null || uuid.isEmpty()) return error("设备标识为空");
                Account a = byGuestId.computeIfAbsent(uuid, id -> newAccount("guest_" + id, "游客"));
                return ok(login(a));
            }
            case "Member/info":
                return me == null ? new Object[]{TOKEN_ERROR, "登录已失效，请重新登录", null} : ok(me.user);
            case "Member/modify":
                if (me == null) return new Object[]{TOKEN_ERROR, "登录已失效，请重新登录", null};
                for (String key : new String[]{"nick_name", "headimgurl"}) {
                    if (form.containsKey(key)) me.user.put(key, form.get(key));
                }
                return ok(null);
            case "Member/feedback":
                if (me == null) return new Object[]{TOKEN_ERROR, "登录已失效，请重新登录", null};
                if (form.getOrDefault("content", "").isEmpty()) return error("请填写反馈内容");
                Map<String, String> item = new HashMap<>(form);
                item.put("user_id", (String) me.user.get("user_id"));
                feedback.add(item);
                return ok(null);
            case "Public/upload": {
                String file = form.get("file");
                if (file == null || file.isEmpty()) return error("文件为空");
                String name = "upload/" + UUID.randomUUID() + ".jpg";
                uploads.put(name, Base64.getDecoder().decode(file));
                Map<String, String> data = new HashMap<>();
                data.put("path", baseUrl() + name);
                return ok(data);
            }
            default:
                return error("未知接口 " + path);
        }
    }

    private Account newAccount(String name, String nick) {
        Account a = new Account();
        String id = String.valueOf(nextId++);
        a.user.put("user_id", id);
        a.user.put("user_name", name);
        a.user.put("nick_name", nick);
        a.user.put("headimgurl", "");
        a.user.put("imAccid", "im" + id);
        a.user.put("imToken", UUID.randomUUID().toString());
        a.user.put("userUuid", "uuid" + id);
        a.user.put("privateMeetingNum", String.valueOf(100000000L + Long.parseLong(id)));
        a.user.put("meetting_end_time", 0L);
        a.user.put("create_meeting", 1);
        return a;
    }

    /** A fresh token for each log-in; the meeting kit's token changes with it. */
    private Map<String, Object> login(Account a) {
        Object old = a.user.get("token");
        if (old != null) byToken.remove(old);
        String token = UUID.randomUUID().toString();
        a.user.put("token", token);
        a.user.put("userToken", UUID.randomUUID().toString());
        byToken.put(token, a);
        return a.user;
    }

    private static Object[] ok(Object data) { return new Object[]{OK, "success", data}; }

    private static Object[] error(String msg) { return new Object[]{ERROR, msg, null}; }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            form.put(k, v);
        }
        return form;
    }
}
