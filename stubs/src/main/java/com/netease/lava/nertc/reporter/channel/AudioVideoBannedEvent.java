// Stands in for the RTC engine's AudioVideoBannedEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.channel;

import com.netease.lava.nertc.reporter.AbsEvent;

import com.netease.lava.nertc.plugin.PluginManager;

public class AudioVideoBannedEvent {
    public static void commit(boolean a0, boolean a1, PluginManager a2) {
        a2.reportEvent(new AbsEvent("AudioVideoBannedEvent", a0, a1));
    }
}
