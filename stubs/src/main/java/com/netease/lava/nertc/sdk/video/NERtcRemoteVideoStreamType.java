package com.netease.lava.nertc.sdk.video;

// Stands in for the RTC engine's NERtcRemoteVideoStreamType (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh, kNERtcRemoteVideoStreamTypeLow;
}
