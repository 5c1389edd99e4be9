// Stand-in for the RTC engine's network quality report (com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo).
package com.netease.lava.nertc.sdk.stats;

public class NERtcNetworkQualityInfo {
    public long userId;
    public int upStatus;
    public int downStatus;
}
