package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCRenderFpsInfo (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCRenderFpsInfo {
    public int uid;
    public int videoType;
    public int toRenderFps;
    public int renderFps;
}
