// Stands in for the RTC engine's RTCEngineVideoRecvStats (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model.stats;

public class RTCEngineVideoRecvStats {
    public int bytesRecvPerSec;
    public int framerate;
    public int width;
    public int height;
    private long userID;
    private int videoType;

    public RTCEngineVideoRecvStats(long userID, int videoType) {
        this.userID = userID;
        this.videoType = videoType;
    }

    public long getUserID() {
        return userID;
    }

    public int getVideoType() {
        return videoType;
    }

    public void recycle() {
    }
}
