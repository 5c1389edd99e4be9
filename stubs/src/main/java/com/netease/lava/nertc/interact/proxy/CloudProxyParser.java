// Stands in for the RTC engine's CloudProxyParser (the maker's SDK, not in the tree): reads the cloud-proxy
// server's answer.
package com.netease.lava.nertc.interact.proxy;

import org.json.JSONObject;

import java.util.List;

import static com.netease.lava.nertc.interact.RtcServerConfigParser.strings;

public class CloudProxyParser {
    public int code;
    public List<String> wsList;
    public List<String> quickList;
    public List<String> relayList;
    public String relayToken;
    public long relayTokenTimeStamp;

    public CloudProxyParser(String json) throws Exception {
        JSONObject o = new JSONObject(json);
        code = o.optInt("code");
        wsList = strings(o.optJSONArray("wsList"));
        quickList = strings(o.optJSONArray("quicList"));
        relayList = strings(o.optJSONArray("relayList"));
        relayToken = o.optString("relayToken", null);
        relayTokenTimeStamp = o.optLong("relayTokenTimeStamp");
    }
}
