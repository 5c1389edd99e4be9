package com.netease.lava.webrtc;

// Stands in for the RTC engine's NetworkMonitor (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NetworkMonitor {
    public static Object getInstance() { return null; }
}
