package com.netease.lava.nertc.reporter.network;

// Stands in for the RTC engine's NetworkChangeEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NetworkChangeEvent {
    public static Object getNetwork(ConnectionType a0) { return null; }
}
