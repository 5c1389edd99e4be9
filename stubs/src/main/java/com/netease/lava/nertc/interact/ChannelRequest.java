// Stands in for the RTC engine's ChannelRequest (the maker's SDK, not in the tree): asks the channel server
// for the channel information of a channel name and user (posted as JSON through HttpStack).
package com.netease.lava.nertc.interact;

import android.content.Context;

import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.Config;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

import org.json.JSONObject;

import java.util.HashMap;

public class ChannelRequest {
    private final JSONObject body = new JSONObject();
    private String server;

    public ChannelRequest(String token, String channelName, long uid, String appKey, boolean isServerMode,
                          boolean isLiveMode, int audioScenario, int channelProfile, boolean enable1v1,
                          boolean isRejoin, boolean networkProbe) {
        try {
            body.put("token", token);
            body.put("channelName", channelName);
            body.put("uid", uid);
            body.put("appkey", appKey);
            body.put("mode", isServerMode ? 2 : 1);
            body.put("live", isLiveMode);
            body.put("audioScenario", audioScenario);
            body.put("channelProfile", channelProfile);
            body.put("1v1", enable1v1);
            body.put("rejoin", isRejoin);
            body.put("probe", networkProbe);
        } catch (Exception ignored) {
        }
    }

    public void setCustomServer(String server) {
        this.server = server;
    }

    public HttpStack.HttpStackResponse doPost(Context context, NetworkMonitorAutoDetect.ConnectionType type,
                                              HashMap<String, String> headers, int timeoutMs) {
        try {
            body.put("t1", System.currentTimeMillis());
            body.put("network", type == null ? null : type.name());
        } catch (Exception ignored) {
        }
        return HttpStack.doPost(server != null ? server : Config.getChannelServer(), headers, body.toString(), timeoutMs);
    }
}
