package com.netease.lava.api.model;

import java.util.List;

// Stands in for the RTC engine's RTCIceServerParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCIceServerParam {
    public void setUrls(List<String> a0) { }
    public void setUsername(String a0) { }
    public void setPassword(String a0) { }
}
