// Stands in for the RTC engine's RTCStatsReportCommonInfo (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCStatsReportCommonInfo {
    public String appKey;
    public String deviceId;
    public String platform;
    public String sdkVersion;
    public String serverUrl;
    public String sessionId;
}
