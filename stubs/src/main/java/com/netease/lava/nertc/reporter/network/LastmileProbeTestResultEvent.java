// Stands in for the RTC engine's LastmileProbeTestResultEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.reporter.AbsEvent;

public class LastmileProbeTestResultEvent extends AbsEvent {
    public LastmileProbeTestResultEvent(int a0, int a1, int a2, int a3, int a4, int a5, int a6) {
        super("LastmileProbeTestResultEvent", a0, a1, a2, a3, a4, a5, a6);
    }
}
