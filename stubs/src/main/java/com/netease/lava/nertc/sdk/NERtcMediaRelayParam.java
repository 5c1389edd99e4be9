package com.netease.lava.nertc.sdk;

// Stands in for the RTC engine's NERtcMediaRelayParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcMediaRelayParam {

    public static class ChannelMediaRelayConfiguration {
    public Object getDstMediaInfo() { return null; }
    }

    public static class ChannelMediaRelayInfo {
    public Object getChannelName() { return null; }
    public Object getChannelToken() { return null; }
    public Object getChannelUid() { return null; }
    }
}
