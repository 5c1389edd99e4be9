package com.netease.lava.nertc.interact.proxy;

// Stands in for the RTC engine's CloudProxyRequest (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class CloudProxyRequest {
    public CloudProxyRequest(Object a0, String a1, long a2, int a3) { }
    public void setCustomServer(int a0) { }
    public void setUseIPV6(boolean a0) { }
    public void doPost(int a0, int a1) { }
}
