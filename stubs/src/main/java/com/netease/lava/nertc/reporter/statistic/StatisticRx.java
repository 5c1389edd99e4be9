package com.netease.lava.nertc.reporter.statistic;

// Stands in for the RTC engine's StatisticRx (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class StatisticRx {
    public int videoRxStatsMap;
    public int audioRxStatsMap;

    public static class AudioRxStats {
    public int type;
    public int outputLevel;
    public int bytesRecvPerSec;
    public int packetsLostRate;
    public int totalFrozenTime;
    public int frozenRate;
    }

    public static class VideoRxStats {
    public int videoType;
    public int framerate;
    public int width;
    public int height;
    public int bytesRecvPerSec;
    public int packetLossRate;
    public int renderFrameRate;
    public int totalFrozenTime;
    public int frozenRate;
    public int codecName;
    }
}
