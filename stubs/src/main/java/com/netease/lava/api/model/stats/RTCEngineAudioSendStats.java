// Stands in for the RTC engine's RTCEngineAudioSendStats (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model.stats;

public class RTCEngineAudioSendStats {
    public int type;
    public int bytesSentPerSec;
    public int mixVolume;
    public int capVolume;
    public int rtt;
    public int packetsLostRate;

    public void recycle() {
    }
}
