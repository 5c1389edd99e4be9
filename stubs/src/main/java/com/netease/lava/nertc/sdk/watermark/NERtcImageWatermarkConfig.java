package com.netease.lava.nertc.sdk.watermark;

// Stands in for the RTC engine's NERtcImageWatermarkConfig (the maker's SDK, not in the tree): one image
// watermark.
public class NERtcImageWatermarkConfig {
    public String imagePath;

    @Override
    public String toString() {
        return "image:" + imagePath;
    }
}
