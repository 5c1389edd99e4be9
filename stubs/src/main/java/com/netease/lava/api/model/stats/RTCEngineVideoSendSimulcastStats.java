package com.netease.lava.api.model.stats;

// Stands in for the RTC engine's RTCEngineVideoSendSimulcastStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCEngineVideoSendSimulcastStats {
    public Object getLayerRelKbps() { return null; }
    public Object getLayerTargetEncodeBitrate() { return null; }
    public Object getLevel() { return null; }
    public Object getLayerSendFPS() { return null; }
}
