// Stand-in for the RTC engine's encoder settings (com.netease.lava.nertc.sdk.video.NERtcEncodeConfig).
package com.netease.lava.nertc.sdk.video;

public class NERtcEncodeConfig {
    public enum NERtcVideoFrameRate {
        FRAME_RATE_FPS_DEFAULT(0), FRAME_RATE_FPS_7(7), FRAME_RATE_FPS_10(10), FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24), FRAME_RATE_FPS_30(30), FRAME_RATE_FPS_60(60);

        private final int value;

        NERtcVideoFrameRate(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public int width;
    public int height;
    public NERtcVideoFrameRate frameRate = NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT;
    public int videoProfile;
    public int bitrate;
    public int minBitrate;
    public int minFramerate;
}
