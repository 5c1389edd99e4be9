// Stands in for the RTC engine's SwitchChannelEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.channel;

import com.netease.lava.nertc.reporter.AbsEvent;

public class SwitchChannelEvent extends AbsEvent {
    public SwitchChannelEvent(long a0, int a1, String a2, String a3) {
        super("SwitchChannelEvent", a0, a1, a2, a3);
    }
}
