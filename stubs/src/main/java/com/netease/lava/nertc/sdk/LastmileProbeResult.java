package com.netease.lava.nertc.sdk;

// Stands in for the RTC engine's LastmileProbeResult (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class LastmileProbeResult {
    public int state;
    public int rtt;
    public int uplinkReport;
    public int downlinkReport;

    public static class LastmileProbeOneWayResult {
    public int jitter;
    public int packetLossRate;
    public int availableBandwidth;
    }
}
