// Stand-in for the RTC engine's remote audio statistics (com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats).
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

public class NERtcAudioRecvStats {
    public long uid;
    public ArrayList<NERtcAudioLayerRecvStats> layers = new ArrayList<>();
}
