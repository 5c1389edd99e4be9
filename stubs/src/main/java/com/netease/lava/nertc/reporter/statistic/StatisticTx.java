package com.netease.lava.nertc.reporter.statistic;

// Stands in for the RTC engine's StatisticTx (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class StatisticTx {
    public int audioTxStatsMap;
    public int videoTxStatsMap;

    public static class AudioTxStats {
    public int type;
    public int rtt;
    public int mixVolume;
    public int capVolume;
    public int bytesSentPerSec;
    public int packetsLostRate;
    }

    public static class VideoTxStats {
    public int videoType;
    public int capWidth;
    public int capHeight;
    public int width;
    public int height;
    public int bytesSentPerSec;
    public int simulcastStats;
    public int captureFrameRate;
    public int codecName;
    }
}
