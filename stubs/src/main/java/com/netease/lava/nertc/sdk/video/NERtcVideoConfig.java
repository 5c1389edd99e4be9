package com.netease.lava.nertc.sdk.video;

// Stands in for the RTC engine's NERtcVideoConfig (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcVideoConfig extends NERtcEncodeConfig {
    public int width;
    public int height;
    public int frontCamera;
    public int videoProfile;
    public int colorFormat;
    public int videoCropMode;
    public int frameRate;
    public int bitrate;
    public int minBitrate;
    public int minFramerate;

    public enum NERtcDegradationPreference {
        DEGRADATION_DEFAULT, DEGRADATION_MAINTAIN_FRAMERATE, DEGRADATION_MAINTAIN_QUALITY, DEGRADATION_BALANCED;
    }

    public enum NERtcVideoMirrorMode {
        VIDEO_MIRROR_MODE_AUTO, VIDEO_MIRROR_MODE_ENABLED, VIDEO_MIRROR_MODE_DISABLED;
    }

    public enum NERtcVideoOutputOrientationMode {
        VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE, VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_LANDSCAPE, VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_PORTRAIT;
    }
}
