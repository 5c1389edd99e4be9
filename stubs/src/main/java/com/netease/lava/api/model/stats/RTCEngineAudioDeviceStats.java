// Stands in for the RTC engine's RTCEngineAudioDeviceStats (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model.stats;

public class RTCEngineAudioDeviceStats {
    public int channels;
    public int sampleRate;

    public void recycle() {
    }
}
