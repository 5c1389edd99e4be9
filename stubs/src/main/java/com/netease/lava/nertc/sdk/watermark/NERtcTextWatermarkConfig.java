package com.netease.lava.nertc.sdk.watermark;

// Stands in for the RTC engine's NERtcTextWatermarkConfig (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcTextWatermarkConfig {
}
