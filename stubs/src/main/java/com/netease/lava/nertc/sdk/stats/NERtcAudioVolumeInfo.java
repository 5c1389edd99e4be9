// Stand-in for the RTC engine's per-user volume report (com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo).
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioVolumeInfo {
    public long uid;
    public int volume;
}
