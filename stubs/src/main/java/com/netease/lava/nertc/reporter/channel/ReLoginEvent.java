package com.netease.lava.nertc.reporter.channel;

import com.netease.lava.nertc.plugin.PluginManager;

// Stands in for the RTC engine's ReLoginEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class ReLoginEvent {
    public static void commit(String a0, boolean a1, boolean a2, boolean a3, boolean a4, int a5, int a6, int a7, long a8, int a9, PluginManager a10) { }
}
