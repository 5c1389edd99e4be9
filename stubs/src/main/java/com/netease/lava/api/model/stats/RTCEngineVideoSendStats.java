// Stands in for the RTC engine's RTCEngineVideoSendStats (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model.stats;

public class RTCEngineVideoSendStats {
    public int videoType;
    public int bytesSentPerSec;
    public int width;
    public int height;
    public int captureFrameRate;

    public void recycle() {
    }
}
