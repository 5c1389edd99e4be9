package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCMediaRelayParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCMediaRelayParam {
    public void setUserID(Object a0) { }
    public void setRoomName(Object a0) { }
}
