// Stands in for the RTC engine's FirstPacketSentEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.reporter.AbsEvent;

import com.netease.lava.nertc.plugin.PluginManager;

public class FirstPacketSentEvent {
    public static void commit(int a0, String a1, PluginManager a2) {
        a2.reportEvent(new AbsEvent("FirstPacketSentEvent", a0, a1));
    }
}
