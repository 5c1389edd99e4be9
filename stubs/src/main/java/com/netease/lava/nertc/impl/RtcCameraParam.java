package com.netease.lava.nertc.impl;

// Stands in for the RTC engine's RtcCameraParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RtcCameraParam {
    public int zoomValue;
    public boolean isFlashOn;
    public int focusX;
    public int focusY;
    public int exposureX;
    public int exposureY;
}
