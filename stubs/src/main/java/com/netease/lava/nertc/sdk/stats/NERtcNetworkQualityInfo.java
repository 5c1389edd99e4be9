package com.netease.lava.nertc.sdk.stats;

// Stands in for the RTC engine's NERtcNetworkQualityInfo (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcNetworkQualityInfo {
    public int userId;
    public int upStatus;
    public int downStatus;
}
