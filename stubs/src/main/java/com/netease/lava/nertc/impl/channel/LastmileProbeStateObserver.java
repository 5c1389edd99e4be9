package com.netease.lava.nertc.impl.channel;

import com.netease.lava.nertc.sdk.LastmileProbeResult;

// Stands in for the RTC engine's LastmileProbeStateObserver (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface LastmileProbeStateObserver {
    void onLastmileQualitySuccess(int a0);
    void onLastmileProbeResultSuccess(LastmileProbeResult a0);
}
