// Stands in for the RTC engine's RTCVideoEncoderConfigure (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCVideoEncoderConfigure {
    private int profile;
    private int width;
    private int height;
    private int framerate;
    private int minFrameRate;
    private int bitrate;
    private int minBitrate;
    private boolean simulcast;
    private int degradation;
    private int mirrorMode;
    private int orientationMode;
    private int videoCropMode;
    private int captureWidth;
    private int captureHeight;
    private int captureExtraRotation;
    private int subPrefer;

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setMinFrameRate(int minFrameRate) {
        this.minFrameRate = minFrameRate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public void setSimulcast(boolean simulcast) {
        this.simulcast = simulcast;
    }

    public void setDegradation(int degradation) {
        this.degradation = degradation;
    }

    public void setMirrorMode(int mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public void setOrientationMode(int orientationMode) {
        this.orientationMode = orientationMode;
    }

    public void setVideoCropMode(int videoCropMode) {
        this.videoCropMode = videoCropMode;
    }

    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    public void setCaptureExtraRotation(int captureExtraRotation) {
        this.captureExtraRotation = captureExtraRotation;
    }

    public void setSubPrefer(int subPrefer) {
        this.subPrefer = subPrefer;
    }
}
