package com.netease.lava.nertc.sdk.live;

// Stands in for the RTC engine's UpdateLiveTaskCallback (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface UpdateLiveTaskCallback {
}
