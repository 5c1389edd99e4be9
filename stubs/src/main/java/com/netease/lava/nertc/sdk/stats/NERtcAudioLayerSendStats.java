// Stand-in for the RTC engine's per-layer audio send statistics (com.netease.lava.nertc.sdk.stats.NERtcAudioLayerSendStats).
package com.netease.lava.nertc.sdk.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;

public class NERtcAudioLayerSendStats {
    public NERtcAudioStreamType streamType = NERtcAudioStreamType.kNERtcAudioStreamTypeMain;
    public int kbps;
    public int lossRate;
    public long rtt;
    public int volume;
    public int numChannels;
    public int sentSampleRate;
    public int capVolume;
}
