package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCStatsReportCommonInfo (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCStatsReportCommonInfo {
    public int serverUrl;
    public int deviceId;
    public int sessionId;
    public int appKey;
    public int sdkVersion;
    public int platform;
}
