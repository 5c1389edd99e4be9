package com.netease.lava.api.model.stats;

// Stands in for the RTC engine's RTCEngineVideoRecvStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCEngineVideoRecvStats {
    public Object getUserID() { return null; }
    public Object getVideoType() { return null; }
    public void recycle() { }
}
