// Stands in for the RTC engine's MediaRelayStatus (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.channel;

import com.netease.lava.nertc.reporter.AbsEvent;

import com.netease.lava.nertc.plugin.PluginManager;

public class MediaRelayStatus {
    public static void Commit(long a0, long a1, long a2, long a3, long a4, int a5, String a6, String a7, PluginManager a8) {
        a8.reportEvent(new AbsEvent("MediaRelayStatus", a0, a1, a2, a3, a4, a5, a6, a7));
    }
}
