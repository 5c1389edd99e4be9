package com.netease.lava.api.model.stats;

// Stands in for the RTC engine's RTCNetworkStatus (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCNetworkStatus {
    public void setUserId(Object a0) { }
    public void setUpStatus(Object a0) { }
    public void setDownStatus(Object a0) { }
    public Object getUserId() { return null; }
    public Object getUpStatus() { return null; }
    public Object getDownStatus() { return null; }
}
