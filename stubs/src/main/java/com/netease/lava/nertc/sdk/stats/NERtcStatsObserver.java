package com.netease.lava.nertc.sdk.stats;

// Stands in for the RTC engine's NERtcStatsObserver (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface NERtcStatsObserver {
    void onRtcStats(NERtcStats a0);
    void onLocalAudioStats(NERtcAudioSendStats a0);
    void onLocalVideoStats(NERtcVideoSendStats a0);
    void onRemoteAudioStats(NERtcAudioRecvStats[] a0);
    void onRemoteVideoStats(NERtcVideoRecvStats[] a0);
    void onNetworkQuality(NERtcNetworkQualityInfo[] a0);
}
