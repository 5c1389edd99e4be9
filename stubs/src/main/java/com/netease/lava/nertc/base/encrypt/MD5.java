package com.netease.lava.nertc.base.encrypt;

// Stands in for the RTC engine's MD5 (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class MD5 {
    public static Object md5(String a0) { return null; }
}
