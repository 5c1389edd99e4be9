package com.netease.lava.webrtc;

// Stands in for the RTC engine's HardwareVideoEncoder (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class HardwareVideoEncoder {
    public static void setScreenCast(boolean a0) { }
}
