package com.netease.lava.nertc.base.device;

// Stands in for the RTC engine's DeviceUtils (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class DeviceUtils {
    public static Object getDeviceId(int a0) { return null; }
}
