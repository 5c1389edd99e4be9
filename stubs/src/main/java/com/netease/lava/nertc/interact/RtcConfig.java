package com.netease.lava.nertc.interact;

// Stands in for the RTC engine's RtcConfig (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RtcConfig {
    public int channel;
    public int roomServerToken;
    public int turn;
    public int t1;
    public int t3;
    public int t2;
    public int userId;
    public int encrypt_type;
    public int networkProxy;
    public int compat;
    public int signalQuickList;
    public int relayAddrs;
    public int relayToken;
    public int token;
    public int srtp;
    public int turnIpv6;
    public int wsList;
    public int stun;
    public int logTrace;

    public static class NetworkProxy {
    public int scheme;
    public int userName;
    public int userPassword;
    public int host;
    public int port;
    }
}
