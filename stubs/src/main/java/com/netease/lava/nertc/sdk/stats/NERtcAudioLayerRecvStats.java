package com.netease.lava.nertc.sdk.stats;

// Stands in for the RTC engine's NERtcAudioLayerRecvStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcAudioLayerRecvStats {
    public int streamType;
    public int volume;
    public int kbps;
    public int lossRate;
    public int totalFrozenTime;
    public int frozenRate;
}
