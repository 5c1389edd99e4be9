package com.netease.lava.nertc.compat;

// Stands in for the RTC engine's Compat (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class Compat {
    public static Object adaptBoolean(int a0, boolean a1) { return null; }
    public static boolean contains(int a0) { return false; }
    public static Object adaptString(int a0, Object a1) { return null; }
    public static Object adaptInt(int a0, int a1) { return null; }
}
