package com.netease.lava.nertc.sdk;

// Stands in for the RTC engine's LastmileProbeConfig (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class LastmileProbeConfig {
    public int probeUplink;
    public int probeDownlink;
    public int expectedUplinkBitrate;
    public int expectedDownlinkBitrate;
}
