// Stand-in for the RTC engine's per-layer video send statistics (com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerSendStats {
    public int layerType;
    public int capWidth;
    public int capHeight;
    public int width;
    public int height;
    public int sendBitrate;
    public int encoderOutputFrameRate;
    public int captureFrameRate;
    public int targetBitrate;
    public int encoderBitrate;
    public int sentFrameRate;
    public int renderFrameRate;
    public String encoderName = "";
}
