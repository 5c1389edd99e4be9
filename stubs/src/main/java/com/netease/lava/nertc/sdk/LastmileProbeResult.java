// Stand-in for the RTC engine's last-mile probe result (com.netease.lava.nertc.sdk.LastmileProbeResult).
package com.netease.lava.nertc.sdk;

public class LastmileProbeResult {
    public int state;
    public int rtt;
    public LastmileProbeOneWayResult uplinkReport = new LastmileProbeOneWayResult();
    public LastmileProbeOneWayResult downlinkReport = new LastmileProbeOneWayResult();

    public static class LastmileProbeOneWayResult {
        public int packetLossRate;
        public int jitter;
        public int availableBandwidth;
    }
}
