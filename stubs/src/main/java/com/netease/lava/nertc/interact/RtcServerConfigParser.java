package com.netease.lava.nertc.interact;

// Stands in for the RTC engine's RtcServerConfigParser (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RtcServerConfigParser {
    public RtcServerConfigParser(int a0) { }
    public Object getError() { return null; }
    public Object getConfig() { return null; }
    public Object getCode() { return null; }
}
