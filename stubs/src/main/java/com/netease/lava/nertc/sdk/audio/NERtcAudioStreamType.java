package com.netease.lava.nertc.sdk.audio;

// Stands in for the RTC engine's NERtcAudioStreamType (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public enum NERtcAudioStreamType {
    kNERtcAudioStreamTypeMain, kNERtcAudioStreamTypeSub;
}
