package com.netease.lava.api;

// Stands in for the RTC engine's Trace (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class Trace {
    public static void i(String a0, String a1) { }
    public static void w(String a0, String a1) { }
    public static void e(String a0, String a1) { }
}
