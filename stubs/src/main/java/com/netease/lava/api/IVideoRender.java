// Stand-in for the RTC engine's video render interface (com.netease.lava.api.IVideoRender): a plain
// marker the engine draws frames into; the stand-in engine only records which render is set up.
package com.netease.lava.api;

public interface IVideoRender {
    enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    void setMirror(boolean mirror);
}
