// Stand-in for the RTC engine's remote video statistics (com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats).
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

public class NERtcVideoRecvStats {
    public long uid;
    public ArrayList<NERtcVideoLayerRecvStats> layers = new ArrayList<>();
}
