package com.netease.lava.nertc.sdk.video;

// Stands in for the RTC engine's NERtcVideoStreamType (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain, kNERtcVideoStreamTypeSub;
}
