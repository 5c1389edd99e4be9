package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCVideoEncoderConfigure (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCVideoEncoderConfigure {
    public void setProfile(int a0) { }
    public void setMinFrameRate(int a0) { }
    public void setBitrate(int a0) { }
    public void setMinBitrate(int a0) { }
    public void setWidth(int a0) { }
    public void setHeight(int a0) { }
    public void setSimulcast(boolean a0) { }
    public void setDegradation(int a0) { }
}
