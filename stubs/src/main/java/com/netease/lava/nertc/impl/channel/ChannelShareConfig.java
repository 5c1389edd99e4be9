// Stands in for the RTC engine's ChannelShareConfig (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.nertc.impl.channel;

public class ChannelShareConfig {
    public int channelProfile;
    public boolean isLiveMode;
}
