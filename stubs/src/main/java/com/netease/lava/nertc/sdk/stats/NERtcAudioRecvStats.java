package com.netease.lava.nertc.sdk.stats;

// Stands in for the RTC engine's NERtcAudioRecvStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcAudioRecvStats {
    public int uid;
    public int layers;
}
