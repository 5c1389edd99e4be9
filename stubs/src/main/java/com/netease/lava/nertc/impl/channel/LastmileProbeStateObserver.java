// Stands in for the RTC engine's LastmileProbeStateObserver (the maker's SDK, not in the tree): told of the last-mile probe
// quality and result.
package com.netease.lava.nertc.impl.channel;

import com.netease.lava.nertc.sdk.LastmileProbeResult;

public interface LastmileProbeStateObserver {
    void onLastmileQualitySuccess(int quality);
    void onLastmileProbeResultSuccess(LastmileProbeResult result);
}
