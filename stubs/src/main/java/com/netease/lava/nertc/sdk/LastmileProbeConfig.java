// Stands in for the RTC engine's LastmileProbeConfig (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.nertc.sdk;

public class LastmileProbeConfig {
    public boolean probeUplink;
    public boolean probeDownlink;
    public int expectedUplinkBitrate;
    public int expectedDownlinkBitrate;
}
