package com.netease.lava.api;

import com.netease.lava.webrtc.RendererCommon;

// Stands in for the RTC engine's LavaRtcView surface renderer (the maker's SDK, not in the tree): a plain
// stand-in that keeps its render events and whether it was initialised; it draws nothing.
public class LavaRtcView {
    public boolean mIsInited;
    public RendererCommon.RendererEvents events;
    public long reportFpsInterval;

    public void init(Object eglContext, RendererCommon.RendererEvents events) {
        this.events = events;
    }

    public void setReportFpsInterval(long interval) {
        reportFpsInterval = interval;
    }

    public void clearImage() {
    }

    public void release() {
        events = null;
    }
}
