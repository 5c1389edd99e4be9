// Stands in for the RTC engine's NERtcNetworkProxy (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.nertc.sdk;

public class NERtcNetworkProxy {
    public int scheme;
    public String host;
    public int port;
    public String userName;
    public String userPassword;
}
