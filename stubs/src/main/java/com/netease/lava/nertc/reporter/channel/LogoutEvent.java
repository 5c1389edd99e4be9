// Stands in for the RTC engine's LogoutEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.channel;

import com.netease.lava.nertc.reporter.AbsEvent;

import com.netease.lava.nertc.plugin.PluginManager;

public class LogoutEvent {
    public static void commit(int a0, PluginManager a1) {
        a1.reportEvent(new AbsEvent("LogoutEvent", a0));
    }
}
