// Stands in for the RTC engine's CloudProxyRequest (the maker's SDK, not in the tree): asks the cloud-proxy
// server for the proxy addresses of a channel (posted as JSON through HttpStack).
package com.netease.lava.nertc.interact.proxy;

import android.content.Context;

import com.netease.lava.nertc.base.http.HttpStack;
import com.netease.lava.nertc.impl.Config;

import org.json.JSONObject;

public class CloudProxyRequest {
    private final JSONObject body = new JSONObject();
    private String server;

    public CloudProxyRequest(String token, String channelName, long uid, String appKey) {
        try {
            body.put("token", token);
            body.put("channelName", channelName);
            body.put("uid", uid);
            body.put("appkey", appKey);
        } catch (Exception ignored) {
        }
    }

    public void setCustomServer(String server) {
        this.server = server;
    }

    public void setUseIPV6(boolean useIpv6) {
        try {
            body.put("ipv6", useIpv6);
        } catch (Exception ignored) {
        }
    }

    public HttpStack.HttpStackResponse doPost(Context context, int timeoutMs) {
        return HttpStack.doPost(server != null ? server : Config.getChannelServer(), null, body.toString(), timeoutMs);
    }
}
