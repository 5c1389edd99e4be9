package com.netease.lava.api;

import com.netease.lava.nertc.impl.channel.RtcChannelImpl;

// Stands in for the RTC engine's LavaRtcView (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class LavaRtcView {
    public void init(Object a0, RtcChannelImpl.NERtcRendererEvents a1) { }
    public int mIsInited;
    public void setReportFpsInterval(long a0) { }
}
