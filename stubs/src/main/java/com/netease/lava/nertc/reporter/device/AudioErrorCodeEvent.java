// Stands in for the RTC engine's AudioErrorCodeEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.device;

import com.netease.lava.nertc.reporter.AbsEvent;

public class AudioErrorCodeEvent extends AbsEvent {
    public AudioErrorCodeEvent(int a0, String a1) {
        super("AudioErrorCodeEvent", a0, a1);
    }
}
