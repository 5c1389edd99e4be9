package com.netease.lava.nertc.interact.proxy;

// Stands in for the RTC engine's CloudProxyParser (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class CloudProxyParser {
    public CloudProxyParser(int a0) { }
    public int code;
    public int relayList;
    public int relayToken;
    public int relayTokenTimeStamp;
    public int wsList;
    public int quickList;
}
