// Stands in for the RTC engine's RTCEngineVideoSendSimulcastStats (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model.stats;

public class RTCEngineVideoSendSimulcastStats {
    private int level;
    private int layerRelKbps;
    private int layerTargetEncodeBitrate;
    private int layerSendFPS;

    public int getLevel() {
        return level;
    }

    public int getLayerRelKbps() {
        return layerRelKbps;
    }

    public int getLayerTargetEncodeBitrate() {
        return layerTargetEncodeBitrate;
    }

    public int getLayerSendFPS() {
        return layerSendFPS;
    }
}
