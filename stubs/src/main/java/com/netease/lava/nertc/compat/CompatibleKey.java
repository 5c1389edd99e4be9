package com.netease.lava.nertc.compat;

// Stands in for the RTC engine's CompatibleKey (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class CompatibleKey {
    public static int KEY_1V1_MODEL_ENABLE;
    public static int KEY_NET_SERVER_TURN;
    public static int KEY_SWITCH_IP_JOIN_DELAY;
    public static int KEY_SWITCH_IP_ENABLE;
    public static int KEY_VIDEO_COLOR_FORMAT;
}
