package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCUrlParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCUrlParam {
    public void setType(int a0) { }
    public void setRtt(int a0) { }
    public void setUrl(String a0) { }
    public Object getUrl() { return null; }
    public Object getType() { return null; }
}
