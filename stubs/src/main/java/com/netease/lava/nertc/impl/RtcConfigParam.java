// Stands in for the RTC engine's RtcConfigParam (the maker's SDK, not in the tree): the channel settings the engine hands to each channel
// (a copy per channel).
package com.netease.lava.nertc.impl;

public class RtcConfigParam {
    public boolean isAutoStartMainAudio;
    public boolean isAutoStartSubAudio;
    public boolean isAutoStartVideo;
    public boolean isAutoPublishAudio;
    public boolean isAutoSubscribeAudio;
    public boolean mAutoSubscribeVideo;
    public boolean isDualStream;
    public boolean isServerRecordAudio;
    public boolean isServerRecordVideo;
    public boolean isServerRecordSpeaker;
    public int serverRecordMode;
    public String userCustomExtraInfo;
    public boolean enableSuperResolution;
    public boolean reportVolumeWhenMute;
    public int proxyType;
    public boolean isUserEnable1V1Mode;
    public String forwardIP;
    public String forceMediaServer;
    public String forceQuicServer;
    public int videoPubMode;
    public boolean isLocalFrontPreviewMirror;
    public boolean enableCrypto;
    public int cryptoType;
    public String cryptoKey;

    public RtcConfigParam() {
        isAutoStartMainAudio = true;
        isAutoPublishAudio = true;
        isAutoSubscribeAudio = true;
        mAutoSubscribeVideo = false;
    }

    public RtcConfigParam(RtcConfigParam other) {
        isAutoStartMainAudio = other.isAutoStartMainAudio;
        isAutoStartSubAudio = other.isAutoStartSubAudio;
        isAutoStartVideo = other.isAutoStartVideo;
        isAutoPublishAudio = other.isAutoPublishAudio;
        isAutoSubscribeAudio = other.isAutoSubscribeAudio;
        mAutoSubscribeVideo = other.mAutoSubscribeVideo;
        isDualStream = other.isDualStream;
        isServerRecordAudio = other.isServerRecordAudio;
        isServerRecordVideo = other.isServerRecordVideo;
        isServerRecordSpeaker = other.isServerRecordSpeaker;
        serverRecordMode = other.serverRecordMode;
        userCustomExtraInfo = other.userCustomExtraInfo;
        enableSuperResolution = other.enableSuperResolution;
        reportVolumeWhenMute = other.reportVolumeWhenMute;
        proxyType = other.proxyType;
        isUserEnable1V1Mode = other.isUserEnable1V1Mode;
        forwardIP = other.forwardIP;
        forceMediaServer = other.forceMediaServer;
        forceQuicServer = other.forceQuicServer;
        videoPubMode = other.videoPubMode;
        isLocalFrontPreviewMirror = other.isLocalFrontPreviewMirror;
        enableCrypto = other.enableCrypto;
        cryptoType = other.cryptoType;
        cryptoKey = other.cryptoKey;
    }

    public void setAutoStartAudio(int type, boolean start) {
        if (type == 0) {
            isAutoStartMainAudio = start;
        } else {
            isAutoStartSubAudio = start;
        }
    }
}
