// Stands in for the RTC engine's RTCPublishMediaInfo (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCPublishMediaInfo {
    private int mediaType;
    private String sourceId;
    private int videoProfile;
    private boolean aslEnabled;
    private boolean muted;

    public RTCPublishMediaInfo(int mediaType, String sourceId, int videoProfile, boolean muted) {
        this.mediaType = mediaType;
        this.sourceId = sourceId;
        this.videoProfile = videoProfile;
        this.muted = muted;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getVideoProfile() {
        return videoProfile;
    }

    public boolean isAslEnabled() {
        return aslEnabled;
    }

    public boolean isMuted() {
        return muted;
    }
}
