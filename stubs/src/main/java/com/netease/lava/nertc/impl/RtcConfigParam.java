package com.netease.lava.nertc.impl;

// Stands in for the RTC engine's RtcConfigParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RtcConfigParam {
    public RtcConfigParam(RtcConfigParam a0) { }
    public boolean isAutoStartMainAudio;
    public boolean isAutoStartVideo;
    public boolean isAutoPublishAudio;
    public boolean isServerRecordAudio;
    public boolean isServerRecordVideo;
    public boolean isServerRecordSpeaker;
    public int serverRecordMode;
    public int userCustomExtraInfo;
    public boolean enableSuperResolution;
    public int reportVolumeWhenMute;
    public void setAutoStartAudio(int a0, boolean a1) { }
    public int proxyType;
    public boolean isUserEnable1V1Mode;
    public int forwardIP;
    public boolean isDualStream;
    public boolean isAutoSubscribeAudio;
    public int forceMediaServer;
    public int forceQuicServer;
    public int videoPubMode;
    public boolean isAutoStartSubAudio;
    public int mAutoSubscribeVideo;
    public boolean isLocalFrontPreviewMirror;
    public boolean enableCrypto;
    public int cryptoType;
    public int cryptoKey;
}
