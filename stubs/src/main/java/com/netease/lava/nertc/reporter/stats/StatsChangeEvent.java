// Stands in for the RTC engine's StatsChangeEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.stats;

import com.netease.lava.nertc.reporter.AbsEvent;

public class StatsChangeEvent extends AbsEvent {
    public StatsChangeEvent(String a0, Object a1, long a2) {
        super("StatsChangeEvent", a0, a1, a2);
    }
}
