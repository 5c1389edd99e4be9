// Stands in for the RTC engine's FirstPacketRecvEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.reporter.AbsEvent;

import com.netease.lava.nertc.plugin.PluginManager;

public class FirstPacketRecvEvent {
    public static void commit(int a0, long a1, long a2, PluginManager a3) {
        a3.reportEvent(new AbsEvent("FirstPacketRecvEvent", a0, a1, a2));
    }
    public static void commit(int a0, long a1, String a2, PluginManager a3) {
        a3.reportEvent(new AbsEvent("FirstPacketRecvEvent", a0, a1, a2));
    }
}
