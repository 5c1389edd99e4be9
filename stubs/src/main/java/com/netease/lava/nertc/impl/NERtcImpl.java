package com.netease.lava.nertc.impl;

import com.netease.lava.api.IVideoRender;

// Stands in for the RTC engine's NERtcImpl (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcImpl {
    public static Object checkUid(long a0) { return null; }
    public static boolean hashCodeStr(IVideoRender a0) { return false; }
}
