// Stands in for the RTC engine's LavaRtcView surface renderer (the maker's SDK, not in the tree): a plain
// stand-in that keeps whether it was initialised; it draws nothing.
package com.netease.lava.api;

import com.netease.lava.webrtc.RendererCommon;

public class LavaRtcView {
    public boolean mIsInited;

    public void init(Object eglContext, RendererCommon.RendererEvents events) {
    }

    public void setReportFpsInterval(long interval) {
    }

    public void clearImage() {
    }

    public void release() {
    }
}
