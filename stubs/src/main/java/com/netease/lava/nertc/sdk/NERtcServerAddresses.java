package com.netease.lava.nertc.sdk;

// Stands in for the RTC engine's NERtcServerAddresses (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcServerAddresses {
    public int cloudProxyServer;
    public boolean useIPv6;
    public int channelServer;
    public int roomServer;
    public int mediaProxyServer;
    public int webSocketProxyServer;
    public int quicProxyServer;
    public int statisticsServer;
}
