// Stands in for the RTC engine's RendererCommon (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.webrtc;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();
        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
        void onReceivedFps(int toRenderFps);
        void onRendererFps(int renderFps);
    }
}
