// Stands in for the RTC engine's RTCEngineChannelStats (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model.stats;

public class RTCEngineChannelStats {
    public long totalDuration;
    public long txBytes;
    public long rxBytes;
    public int upRtt;
    public int downRtt;

    public void recycle() {
    }
}
