package com.netease.lava.nertc.sdk.video;

// Stands in for the RTC engine's NERtcScreenConfig (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class NERtcScreenConfig extends NERtcEncodeConfig {
    public int videoProfile;
    public int frameRate;
    public int minFramerate;
    public int bitrate;
    public int minBitrate;
    public int contentPrefer;

    public enum NERtcSubStreamContentPrefer {
        CONTENT_PREFER_MOTION, CONTENT_PREFER_DETAILS;
    }
}
