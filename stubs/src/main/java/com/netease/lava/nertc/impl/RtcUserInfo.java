package com.netease.lava.nertc.impl;

// Stands in for the RTC engine's RtcUserInfo (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RtcUserInfo {
    public int channelId;
    public int channelName;
    public int userId;
    public boolean hasFlag(String a0) { return false; }
    public void markFlag(String a0, boolean a1) { }
    public int videoMap;
    public int remoteHighPriorityUserId;
    public void clear() { }
    public int audioMap;
    public boolean isVideoPreview;
    public void resetForReJoin() { }
    public boolean isExternalVideoStart;
    public int upStatus;
    public int downStatus;

    public static class AudioInfo {
    public boolean isAudioMuted;
    public boolean isAudioStarted;
    public int audioType;
    public boolean isLocalAudioPublished;
    public int aslEnable;
    public boolean isAudioSubscribed;
    public int inAslBlackList;
    }

    public static class VideoInfo {
    public boolean isVideoMuted;
    public int maxProfile;
    public void videoStoped() { }
    public int videoRender;
    public int sourceId;
    public int videoType;
    public int pubProfile;
    public int videoConfig;
    public int captureConfig;
    public int subProfile;
    public boolean isVideoStarted;
    public int screenConfig;
    public int screenIntent;
    public int screenCallback;
    public int renderFps;
    public boolean isVideoManualUnSub;
    public boolean isVideoSubscribed;
    public int toRenderFps;
    }
}
