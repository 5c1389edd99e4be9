// Stands in for the RTC engine's RtcServerConfigParser (the maker's SDK, not in the tree): reads the channel
// server's answer (code, desc and the channel information) into an RtcConfig.
package com.netease.lava.nertc.interact;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RtcServerConfigParser {
    private final int code;
    private final String error;
    private final RtcConfig config = new RtcConfig();

    public RtcServerConfigParser(String json) throws Exception {
        JSONObject o = new JSONObject(json);
        code = o.optInt("code", 500);
        error = o.optString("desc", null);
        config.channel = o.optLong("cid");
        config.channelName = o.optString("channelName", null);
        config.userId = o.optLong("uid");
        config.token = o.optString("token", null);
        config.roomServerToken = o.optString("roomServerToken", null);
        config.compat = o.optString("compat", null);
        config.switchChannelOn = o.optBoolean("switchChannelOn", true);
        config.srtp = o.has("srtp") ? o.optBoolean("srtp") : null;
        config.t1 = o.optLong("t1");
        config.t2 = o.optLong("t2");
        config.t3 = o.optLong("t3");
        JSONArray turn = o.optJSONArray("turn");
        if (turn != null) {
            config.turn = new ArrayList<>();
            for (int i = 0; i < turn.length(); i++) {
                config.turn.add(strings(turn.optJSONArray(i)));
            }
        }
        config.turnIpv6 = strings(o.optJSONArray("turnIpv6"));
        config.stun = strings(o.optJSONArray("stun"));
        config.wsList = strings(o.optJSONArray("wsList"));
        List<String> quic = strings(o.optJSONArray("quicList"));
        config.signalQuickList = quic == null ? null : new ArrayList<>(quic);
        config.relayAddrs = strings(o.optJSONArray("relayAddrs"));
        config.relayToken = o.optString("relayToken", null);
    }

    public static List<String> strings(JSONArray a) {
        if (a == null) return null;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) list.add(a.optString(i));
        return list;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public RtcConfig getConfig() {
        return config;
    }
}
