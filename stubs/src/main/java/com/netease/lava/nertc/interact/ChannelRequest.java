package com.netease.lava.nertc.interact;

import java.util.HashMap;

// Stands in for the RTC engine's ChannelRequest (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class ChannelRequest {
    public ChannelRequest(String a0, String a1, long a2, int a3, boolean a4, boolean a5, int a6, int a7, boolean a8, boolean a9, boolean a10) { }
    public void setCustomServer(int a0) { }
    public void doPost(int a0, ConnectionType a1, HashMap<String,String> a2, int a3) { }
}
