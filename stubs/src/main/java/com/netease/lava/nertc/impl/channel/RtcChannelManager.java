package com.netease.lava.nertc.impl.channel;

// Stands in for the RTC engine's RtcChannelManager (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RtcChannelManager {
    public void setAudioChannel(int a0, RtcChannelImpl a1) { }
    public void setVideoChannel(RtcChannelImpl a0) { }
    public void channelShareConfig() { }
    public Object getMainChannelId() { return null; }
    public Object getJoinedChannelId() { return null; }
    public void addJoinedMap(RtcChannelImpl a0) { }
    public void removeJoinedMap(RtcChannelImpl a0) { }
    public Object getAudioMixingStatus() { return null; }
    public Object getAudioChannel(int a0) { return null; }
    public Object getScreenChannel() { return null; }
    public Object getAudioProfileParam() { return null; }
    public void stopAudioMixingIfNeeded() { }
    public void stopAllEffectsIfNeeded() { }
    public void initNtpTimeOffset(long a0) { }
    public Object getAudioSDKAPIEngineConfig() { return null; }
    public boolean isExternalVideoEnabled() { return false; }
    public Object createExternalCapturerIfNeeded() { return null; }
    public void releaseExternalCapturerIfNeeded() { }
    public Object getVideoChannel() { return null; }
    public Object getLastmileProbeChannel() { return null; }
    public Object getMainChannel() { return null; }
    public void removeChannel(RtcChannelImpl a0) { }
    public void setScreenChannel(RtcChannelImpl a0) { }
    public boolean isChannelCreated(String a0) { return false; }
}
