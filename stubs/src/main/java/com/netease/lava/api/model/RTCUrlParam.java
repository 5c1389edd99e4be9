// Stands in for the RTC engine's RTCUrlParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCUrlParam {
    private String url;
    private int type;
    private int rtt;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }
}
