package com.netease.lava.nertc.impl;

// Stands in for the RTC engine's SharedThread (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class SharedThread {
    public static Object getRoom() { return null; }
}
