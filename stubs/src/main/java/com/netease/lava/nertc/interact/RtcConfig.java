// Stands in for the RTC engine's RtcConfig (the maker's SDK, not in the tree): the channel information the room server answered with.
package com.netease.lava.nertc.interact;

import java.util.ArrayList;
import java.util.List;

public class RtcConfig {
    public long channel;
    public String channelName;
    public long userId;
    public String token;
    public String roomServerToken;
    public String compat;
    public int encrypt_type;
    public Boolean srtp;
    public boolean switchChannelOn;
    public long t1;
    public long t2;
    public long t3;
    public List<List<String>> turn;
    public List<String> turnIpv6;
    public List<String> stun;
    public List<String> wsList;
    public ArrayList<String> signalQuickList;
    public List<String> relayAddrs;
    public String relayToken;
    public RtcLogTrace logTrace;
    public NetworkProxy networkProxy;

    public static class NetworkProxy {
        public int scheme;
        public String host;
        public int port;
        public String userName;
        public String userPassword;
    }
}
