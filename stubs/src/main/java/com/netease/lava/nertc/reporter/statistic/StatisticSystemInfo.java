// Stands in for the RTC engine's StatisticSystemInfo (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.statistic;

public class StatisticSystemInfo {
    public int cpuTotalUsage;
    public int appMemoryLoad;
    public int memoryLoad;
    public int appMemoryUsage;
    public int cpuAppUsage;
}
