package com.netease.lava.nertc.impl;

// Stands in for the RTC engine's Config (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class Config {
    public static Object getRoomServer() { return null; }
    public static Object getStatisticServer() { return null; }
}
