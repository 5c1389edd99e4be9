package com.netease.lava.nertc.sdk.stats;

// Stands in for the RTC engine's NERtcAudioLayerSendStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcAudioLayerSendStats {
    public int streamType;
    public int rtt;
    public int volume;
    public int capVolume;
    public int kbps;
    public int lossRate;
    public int numChannels;
    public int sentSampleRate;
}
