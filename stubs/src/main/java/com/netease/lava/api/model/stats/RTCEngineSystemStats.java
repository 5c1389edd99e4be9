// Stands in for the RTC engine's RTCEngineSystemStats (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model.stats;

public class RTCEngineSystemStats {
    public int cpuTotalUsage;
    public int cpuAppUsage;
    public int memoryLoad;
    public int appMemoryLoad;
    public int appMemoryUsage;
}
