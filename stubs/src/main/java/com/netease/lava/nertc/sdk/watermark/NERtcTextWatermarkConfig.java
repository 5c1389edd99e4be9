// Stands in for the RTC engine's NERtcTextWatermarkConfig (the maker's SDK, not in the tree): one text
// watermark.
package com.netease.lava.nertc.sdk.watermark;

public class NERtcTextWatermarkConfig {
    public String content;

    @Override
    public String toString() {
        return "text:" + content;
    }
}
