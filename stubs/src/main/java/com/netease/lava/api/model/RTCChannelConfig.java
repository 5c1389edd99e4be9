package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCChannelConfig (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
public class RTCChannelConfig {
}
