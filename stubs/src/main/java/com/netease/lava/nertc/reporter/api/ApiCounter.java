package com.netease.lava.nertc.reporter.api;

// Stands in for the RTC engine's ApiCounter (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class ApiCounter {
    public void addCount(int a0) { }
    public void flush() { }
    public static int INDEX_getConnectionState;
    public static int INDEX_sendSEIMsgWithStreamChannelType;
    public static int INDEX_sendSEIMsg;
}
