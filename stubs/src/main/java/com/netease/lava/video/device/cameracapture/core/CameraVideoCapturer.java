// Stands in for the RTC engine's CameraVideoCapturer (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.video.device.cameracapture.core;

public interface CameraVideoCapturer {
    void setZoom(int zoom);

    int setFlash(boolean on);

    void setFocusAreas(float x, float y);

    void setMeteringAreas(float x, float y);

    void setFocusAndMeteringCallback(AreaFocusCallback callback);

    interface AreaFocusCallback {
        void onAreaFocus(boolean success);
    }
}
