package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCPublishMediaInfo (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCPublishMediaInfo {
    public Object getMediaType() { return null; }
    public boolean isAslEnabled() { return false; }
    public boolean isMuted() { return false; }
    public Object getSourceId() { return null; }
    public Object getVideoProfile() { return null; }
}
