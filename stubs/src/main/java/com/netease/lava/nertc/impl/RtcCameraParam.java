// Stands in for the RTC engine's RtcCameraParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.nertc.impl;

public class RtcCameraParam {
    public int zoomValue;
    public boolean isFlashOn;
    public float focusX;
    public float focusY;
    public float exposureX;
    public float exposureY;
}
