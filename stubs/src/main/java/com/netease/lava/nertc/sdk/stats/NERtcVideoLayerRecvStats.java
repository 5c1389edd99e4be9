// Stand-in for the RTC engine's per-layer video receive statistics (com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats).
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerRecvStats {
    public int layerType;
    public int width;
    public int height;
    public int receivedBitrate;
    public int fps;
    public int packetLossRate;
    public int decoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public long totalFrozenTime;
    public int frozenRate;
    public String decoderName;
}
