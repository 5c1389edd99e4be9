// Stands in for the RTC engine's StatisticChannelStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.statistic;

public class StatisticChannelStats {
    public long totalDuration;
    public long txBytes;
    public long txAudioBytes;
    public long txVideoBytes;
    public long rxBytes;
    public long rxAudioBytes;
    public long rxVideoBytes;
    public int txAudioKBitRate;
    public int rxAudioKBitRate;
    public int txVideoKBitRate;
    public int rxVideoKBitRate;
    public long upRtt;
    public long downRtt;
    public int rxAudioPacketLossRate;
    public int rxVideoPacketLossRate;
    public long rxAudioPacketLossSum;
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
