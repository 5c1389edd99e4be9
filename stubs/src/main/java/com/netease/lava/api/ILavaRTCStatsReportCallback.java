// Stands in for the RTC engine's ILavaRTCStatsReportCallback (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.api;

import com.netease.lava.api.model.RTCRenderFpsInfo;
import com.netease.lava.api.model.RTCStatsReportCommonInfo;

public interface ILavaRTCStatsReportCallback {
    RTCStatsReportCommonInfo getCommonInfo();
    RTCRenderFpsInfo[] getRenderFpsInfo();
    void onStatsReport(String statsReport);
}
