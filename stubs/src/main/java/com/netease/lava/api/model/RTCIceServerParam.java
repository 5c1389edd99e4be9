// Stands in for the RTC engine's RTCIceServerParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

import java.util.List;

public class RTCIceServerParam {
    private List<String> urls;
    private String username;
    private String password;

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
