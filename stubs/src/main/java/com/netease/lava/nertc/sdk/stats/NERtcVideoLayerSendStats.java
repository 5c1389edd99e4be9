package com.netease.lava.nertc.sdk.stats;

// Stands in for the RTC engine's NERtcVideoLayerSendStats (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcVideoLayerSendStats {
    public int layerType;
    public int capWidth;
    public int capHeight;
    public int width;
    public int height;
    public int sendBitrate;
    public int targetBitrate;
    public int encoderBitrate;
    public int encoderOutputFrameRate;
    public int captureFrameRate;
    public int sentFrameRate;
    public int renderFrameRate;
    public int encoderName;
}
