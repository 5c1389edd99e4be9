// Stands in for the RTC engine's RTCRenderFpsInfo (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCRenderFpsInfo {
    public long uid;
    public int videoType;
    public int renderFps;
    public int toRenderFps;
}
