// Stand-in for the RTC engine's local audio statistics (com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats).
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;

public class NERtcAudioSendStats {
    public ArrayList<NERtcAudioLayerSendStats> audioLayers = new ArrayList<>();
}
