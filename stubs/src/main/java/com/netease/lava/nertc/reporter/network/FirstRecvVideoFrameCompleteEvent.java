// Stands in for the RTC engine's FirstRecvVideoFrameCompleteEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.reporter.AbsEvent;

public class FirstRecvVideoFrameCompleteEvent extends AbsEvent {
    public FirstRecvVideoFrameCompleteEvent(long a0, String a1) {
        super("FirstRecvVideoFrameCompleteEvent", a0, a1);
    }
}
