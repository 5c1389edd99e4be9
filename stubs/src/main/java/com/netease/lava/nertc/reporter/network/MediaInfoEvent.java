// Stands in for the RTC engine's MediaInfoEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.reporter.AbsEvent;

import com.netease.lava.nertc.plugin.PluginManager;

public class MediaInfoEvent {
    public static void commit(String a0, long a1, int a2, PluginManager a3) {
        a3.reportEvent(new AbsEvent("MediaInfoEvent", a0, a1, a2));
    }
}
