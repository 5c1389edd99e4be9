// Stands in for the RTC engine's LastmileQualityEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.reporter.AbsEvent;

public class LastmileQualityEvent extends AbsEvent {
    public LastmileQualityEvent(int a0) {
        super("LastmileQualityEvent", a0);
    }
}
