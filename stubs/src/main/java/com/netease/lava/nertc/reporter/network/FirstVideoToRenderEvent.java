// Stands in for the RTC engine's FirstVideoToRenderEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.reporter.AbsEvent;

public class FirstVideoToRenderEvent extends AbsEvent {
    public FirstVideoToRenderEvent(long a0, String a1, long a2) {
        super("FirstVideoToRenderEvent", a0, a1, a2);
    }
}
