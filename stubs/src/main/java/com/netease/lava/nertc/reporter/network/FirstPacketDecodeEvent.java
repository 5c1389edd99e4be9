// Stands in for the RTC engine's FirstPacketDecodeEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.reporter.AbsEvent;

import com.netease.lava.nertc.plugin.PluginManager;

public class FirstPacketDecodeEvent {
    public static void commit(int a0, long a1, long a2, String a3, long a4, boolean a5, PluginManager a6) {
        a6.reportEvent(new AbsEvent("FirstPacketDecodeEvent", a0, a1, a2, a3, a4, a5));
    }

    public static void commit(int a0, long a1, long a2, long a3, boolean a4, PluginManager a5) {
        a5.reportEvent(new AbsEvent("FirstPacketDecodeEvent", a0, a1, a2, a3, a4));
    }
}
