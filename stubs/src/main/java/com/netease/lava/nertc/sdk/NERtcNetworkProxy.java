package com.netease.lava.nertc.sdk;

// Stands in for the RTC engine's NERtcNetworkProxy (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcNetworkProxy {
    public int scheme;
    public int userName;
    public int userPassword;
    public int host;
    public int port;
}
