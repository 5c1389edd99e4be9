// Stands in for the RTC engine's NERtcImageWatermarkConfig (the maker's SDK, not in the tree): one image
// watermark.
package com.netease.lava.nertc.sdk.watermark;

public class NERtcImageWatermarkConfig {
}
