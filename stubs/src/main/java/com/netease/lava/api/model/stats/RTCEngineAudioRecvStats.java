// Stands in for the RTC engine's RTCEngineAudioRecvStats (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model.stats;

public class RTCEngineAudioRecvStats {
    public long userId;
    public int type;
    public int bytesRecvPerSec;
    public int outputLevel;
    public int packetsLostRate;

    public void recycle() {
    }
}
