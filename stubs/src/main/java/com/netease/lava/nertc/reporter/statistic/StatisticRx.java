// Stands in for the RTC engine's StatisticRx (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.statistic;

import android.util.SparseArray;

public class StatisticRx {
    public final SparseArray<VideoRxStats> videoRxStatsMap = new SparseArray<>();
    public final SparseArray<AudioRxStats> audioRxStatsMap = new SparseArray<>();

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
    public String codecName;
    }
}
