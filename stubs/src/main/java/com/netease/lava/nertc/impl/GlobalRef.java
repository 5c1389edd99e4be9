package com.netease.lava.nertc.impl;

// Stands in for the RTC engine's GlobalRef (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class GlobalRef {
    public static Object tryGetLocalUid(Object a0) { return null; }
    public static int channelId;
    public static int appKey;
    public static int applicationContext;
    public static int localUid;
    public static boolean isSpeakerphoneOn;
    public static boolean enableNegativeUid;
}
