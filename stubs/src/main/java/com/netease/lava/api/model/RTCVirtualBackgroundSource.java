// Stands in for the RTC engine's RTCVirtualBackgroundSource (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCVirtualBackgroundSource {
    public int backgroundSourceType;
    public String source;
    public int color;
    public int blur_degree;
}
