package com.netease.lava.nertc.sdk.video;

// Stands in for the RTC engine's NERtcEncodeConfig (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcEncodeConfig {
    public int videoProfile;
    public int minFramerate;
    public int minBitrate;
    public int bitrate;
    public int frameRate;

    public enum NERtcVideoFrameRate {
        FRAME_RATE_FPS_7(7), FRAME_RATE_FPS_10(10), FRAME_RATE_FPS_15(15), FRAME_RATE_FPS_24(24), FRAME_RATE_FPS_30(30), FRAME_RATE_FPS_60(60);
        private final int value;
        NERtcVideoFrameRate(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
