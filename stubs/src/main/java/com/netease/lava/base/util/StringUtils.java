package com.netease.lava.base.util;

// Stands in for the RTC engine's StringUtils (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class StringUtils {
    public static boolean isNotEmpty(int a0) { return false; }
    public static boolean isEmpty(String a0) { return false; }
}
