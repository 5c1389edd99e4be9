// Stand-in for the RTC engine's local video statistics (com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats).
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

public class NERtcVideoSendStats {
    public ArrayList<NERtcVideoLayerSendStats> videoLayers = new ArrayList<>();
}
