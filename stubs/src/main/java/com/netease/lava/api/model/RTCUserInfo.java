package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCUserInfo (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCUserInfo {
    public Object getUserID() { return null; }
    public Object getUserName() { return null; }
    public Object getPublishMediaInfo() { return null; }
}
