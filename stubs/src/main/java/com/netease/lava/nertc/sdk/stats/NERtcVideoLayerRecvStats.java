package com.netease.lava.nertc.sdk.stats;

// Stands in for the RTC engine's NERtcVideoLayerRecvStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcVideoLayerRecvStats {
    public int layerType;
    public int fps;
    public int width;
    public int height;
    public int receivedBitrate;
    public int packetLossRate;
    public int decoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public int totalFrozenTime;
    public int frozenRate;
    public int decoderName;
}
