package com.netease.lava.nertc.sdk.video;

// Stands in for the RTC engine's NERtcVirtualBackgroundSource (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcVirtualBackgroundSource {
    public int backgroundSourceType;
    public int source;
    public int color;
    public int blur_degree;
}
