// Stands in for the RTC engine's StatisticAudioDeviceStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.statistic;

public class StatisticAudioDeviceStats {
    public int channels;
    public int sampleRate;
}
