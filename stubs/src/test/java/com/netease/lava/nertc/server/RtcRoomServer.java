/**
 * Replacement of the RTC room server, HTTP on 127.0.0.1 with its state in memory. It answers the channel-info
 * request (POST /channel/info: a channel id per channel name, a new one for each probe (no name) (ids of each server instance distinct), the user, a media-server list pointing back at
 * this machine and the request/answer times) and keeps CDN live tasks per channel (POST
 * /liveTask/add|update|remove). Point the channel at it through NERtcServerAddresses.channelServer /
 * roomServer.
 */
package com.netease.lava.nertc.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RtcRoomServer {
    private final HttpServer server;
    private final Map<String, Long> channels = new HashMap<>();
    private final Map<Long, Map<String, String>> liveTasks = new HashMap<>();
    private static long instances;
    private long nextCid;
    private long nextUid = 9001;

    public RtcRoomServer() throws Exception {
        synchronized (RtcRoomServer.class) {
            nextCid = 10001 + 1000 * instances++;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/channel/info", this::channelInfo);
        server.createContext("/liveTask/", this::liveTask);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Map<String, String> liveTasks(long cid) {
        Map<String, String> tasks = liveTasks.get(cid);
        return tasks == null ? new HashMap<>() : new HashMap<>(tasks);
    }

    private synchronized void channelInfo(HttpExchange ex) {
        long t2 = System.currentTimeMillis();
        try {
            JSONObject req = new JSONObject(read(ex));
            String name = req.optString("channelName", "");
            JSONObject resp = new JSONObject();
            if (name.isEmpty() && !req.optBoolean("probe")) {
                resp.put("code", 414).put("desc", "channel name missing");
            } else {
                Long cid = channels.get(name);
                if (cid == null) {
                    cid = nextCid++;
                    channels.put(name, cid);
                }
                long uid = req.optLong("uid");
                if (uid == 0) {
                    uid = nextUid++;
                }
                String media = "127.0.0.1:" + server.getAddress().getPort();
                resp.put("code", 200).put("desc", "OK").put("cid", cid).put("channelName", name).put("uid", uid)
                        .put("token", "media-" + cid + "-" + uid).put("roomServerToken", "room-" + cid + "-" + uid)
                        .put("turn", new JSONArray().put(new JSONArray().put(media)))
                        .put("wsList", new JSONArray().put(media)).put("quicList", new JSONArray())
                        .put("stun", new JSONArray()).put("relayAddrs", new JSONArray())
                        .put("t1", req.optLong("t1")).put("t2", t2).put("t3", System.currentTimeMillis());
            }
            write(ex, 200, resp.toString());
        } catch (Exception e) {
            write(ex, 400, "{\"code\":400}");
        }
    }

    private synchronized void liveTask(HttpExchange ex) {
        try {
            String op = ex.getRequestURI().getPath().substring("/liveTask/".length());
            JSONObject req = new JSONObject(read(ex));
            long cid = req.optLong("cid");
            String taskId = req.optString("taskId", "");
            Map<String, String> tasks = liveTasks.computeIfAbsent(cid, k -> new LinkedHashMap<>());
            int code;
            if (taskId.isEmpty()) {
                code = 400;
            } else if (op.equals("add")) {
                code = tasks.containsKey(taskId) ? 409 : 200;
                if (code == 200) tasks.put(taskId, req.optString("streamUrl"));
            } else if (op.equals("update")) {
                code = tasks.containsKey(taskId) ? 200 : 404;
                if (code == 200) tasks.put(taskId, req.optString("streamUrl"));
            } else if (op.equals("remove")) {
                code = tasks.remove(taskId) != null ? 200 : 404;
            } else {
                code = 404;
            }
            write(ex, 200, new JSONObject().put("code", code).toString());
        } catch (Exception e) {
            write(ex, 400, "{\"code\":400}");
        }
    }

    private static String read(HttpExchange ex) throws Exception {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void write(HttpExchange ex, int status, String body) {
        try {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(status, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } catch (Exception ignored) {
        }
    }
}
