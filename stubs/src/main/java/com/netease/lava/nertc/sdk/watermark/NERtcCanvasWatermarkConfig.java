// Stands in for the RTC engine's NERtcCanvasWatermarkConfig (the maker's SDK, not in the tree): the text and
// image watermarks of a video canvas.
package com.netease.lava.nertc.sdk.watermark;

import java.util.Arrays;

public class NERtcCanvasWatermarkConfig {
    public NERtcTextWatermarkConfig[] textWatermarks;
    public NERtcImageWatermarkConfig[] imageWatermarks;

    @Override
    public String toString() {
        return "NERtcCanvasWatermarkConfig{text=" + Arrays.toString(textWatermarks)
                + ", image=" + Arrays.toString(imageWatermarks) + "}";
    }
}
