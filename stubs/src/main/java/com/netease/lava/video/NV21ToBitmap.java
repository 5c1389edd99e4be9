package com.netease.lava.video;

// Stands in for the RTC engine's NV21ToBitmap (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NV21ToBitmap {
    public static Object getInstance() { return null; }
}
