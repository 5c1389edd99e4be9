package com.netease.lava.nertc.reporter.statistic;

// Stands in for the RTC engine's StatisticChannelStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class StatisticChannelStats {
    public int totalDuration;
    public int txBytes;
    public int txAudioBytes;
    public int txVideoBytes;
    public int rxBytes;
    public int rxAudioBytes;
    public int rxVideoBytes;
    public int txAudioKBitRate;
    public int rxAudioKBitRate;
    public int txVideoKBitRate;
    public int rxVideoKBitRate;
    public int upRtt;
    public int downRtt;
    public int rxAudioPacketLossRate;
    public int rxVideoPacketLossRate;
    public int rxAudioPacketLossSum;
    public int rxVideoPacketLossSum;
    public int rxAudioJitter;
    public int rxVideoJitter;
    public int txVideoPacketLossRate;
    public int txVideoPacketLossSum;
    public int txVideoJitter;
    public int txAudioPacketLossRate;
    public int txAudioPacketLossSum;
    public int txAudioJitter;
}
