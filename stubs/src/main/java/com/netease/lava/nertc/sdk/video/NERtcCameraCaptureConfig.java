// Stands in for the RTC engine's NERtcCameraCaptureConfig (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.sdk.video;

public class NERtcCameraCaptureConfig {
    public int captureWidth;
    public int captureHeight;
    public NERtcCaptureExtraRotation extraRotation = NERtcCaptureExtraRotation.CAPTURE_EXTRA_ROTATION_DEFAULT;

    public enum NERtcCaptureExtraRotation {
        CAPTURE_EXTRA_ROTATION_DEFAULT, CAPTURE_EXTRA_ROTATION_CLOCKWISE_90, CAPTURE_EXTRA_ROTATION_180, CAPTURE_EXTRA_ROTATION_ANTICLOCKWISE_90;
    }
}
