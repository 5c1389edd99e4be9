package com.netease.lava.api;

import android.content.Intent;
import com.netease.lava.api.model.RTCChannelConfig;
import com.netease.lava.api.model.RTCIceServerParam;
import com.netease.lava.api.model.RTCLoginParam;
import com.netease.lava.api.model.RTCMediaRelayParam;
import com.netease.lava.api.model.RTCRecordParam;
import com.netease.lava.api.model.RTCServerParam;
import com.netease.lava.api.model.RTCUrlParam;
import com.netease.lava.api.model.RTCVideoCorrectionConfiguration;
import com.netease.lava.api.model.RTCVideoEncoderConfigure;
import com.netease.lava.api.model.RTCVirtualBackgroundSource;
import com.netease.lava.nertc.impl.channel.RtcChannelImpl;
import java.util.ArrayList;

// Stands in for the RTC engine's ILavaRtcEngine (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class ILavaRtcEngine {
    public void startVideo(boolean a0, long a1, boolean a2) { }
    public void subscribeAudio(long a0, long a1, int a2) { }
    public void subscribeVideo(long a0, int a1, int a2, long a3) { }
    public void unsubscribeAudio(long a0, long a1, int a2) { }
    public void setVideoColorFormat(Object a0) { }
    public void leaveRoom(int a0, long a1, boolean a2) { }
    public void enableSuperResolution(boolean a0) { }
    public void dealLeaveRoom(boolean a0, long a1) { }
    public void updateAudioApiEngineConfig(Object a0) { }
    public void updateAudioProfile(Object a0, Object a1) { }
    public Object convertCompatParam(int a0, boolean a1) { return null; }
    public void updateServerToken(int a0, long a1) { }
    public void setVideoPubMode(int a0, long a1) { }
    public void switchChannel(int a0, String a1, Object a2, boolean a3, long a4) { }
    public void keepPingAddress(ArrayList<RTCUrlParam> a0, int a1, int a2) { }
    public void setSpeakerphoneOn(boolean a0) { }
    public void unsubscribeVideo(int a0, String a1, long a2) { }
    public void restartChannelMediaRelay(long a0) { }
    public void changeUserRole(int a0, long a1) { }
    public void stopAudioRecording() { }
    public void setScreenCastRender(Object a0) { }
    public void setLocalVideoRender(Object a0) { }
    public void setVideoCorrectionConfig(RTCVideoCorrectionConfiguration a0) { }
    public void clearStats(long a0) { }
    public Object createChannel(RTCChannelConfig a0, long a1, RtcChannelImpl a2, RtcChannelImpl a3) { return null; }
    public void destroyChannel(long a0) { }
    public void enableAudioVolumeIndication(boolean a0, int a1, boolean a2) { }
    public Object queryAudioMaxBitrate(int a0, int a1, int a2) { return null; }
    public Object getEglSharedContext() { return null; }
    public void joinRoom(RTCLoginParam a0) { }
    public void muteAudio(long a0, int a1) { }
    public void unMuteAudio(long a0, int a1) { }
    public void updateRelayServerURL(RTCIceServerParam a0, long a1) { }
    public void setRecordParam(RTCRecordParam a0, long a1) { }
    public void setStatsInterval(int a0, long a1) { }
    public void setEncrypt(Boolean a0, long a1) { }
    public void startProbe(RTCLoginParam a0) { }
    public void enablePublishAudio(long a0, boolean a1) { }
    public Object getCamera() { return null; }
    public void setScreenCastRender(IVideoRender a0) { }
    public void setLocalVideoRender(IVideoRender a0) { }
    public void setRemoteVideoRender(Object a0, long a1, String a2, long a3) { }
    public void setRemoteVideoRender(IVideoRender a0, long a1, String a2, long a3) { }
    public void startScreenCast(RTCVideoEncoderConfigure a0, Intent a1, Callback a2, long a3) { }
    public void stopPreview() { }
    public void setVideoConfig(RTCVideoEncoderConfigure a0, long a1) { }
    public void stopScreenCast(long a0) { }
    public void stopVideo(long a0) { }
    public void updateAslBlackLst(long a0, long a1, int a2, boolean a3) { }
    public void enableAslStream(boolean a0, long a1) { }
    public void muteVideo(long a0) { }
    public void updateServerURL(RTCServerParam a0, long a1) { }
    public void setRemoteHighPriorityAudioStream(long a0, long a1, boolean a2) { }
    public void adjustLoopBackAudio(int a0, long a1) { }
    public void adjustUserPlaybackSignalVolume(long a0, int a1, long a2) { }
    public void enableVirtualBackground(boolean a0, RTCVirtualBackgroundSource a1) { }
    public void stopAudioDump() { }
    public void renderMirrorChange(IVideoRender a0, boolean a1) { }
    public void unMuteVideo(long a0) { }
    public void reconnect(long a0) { }
    public void sendSEIMsg(String a0, boolean a1, long a2) { }
    public void setAudioSubscribeOnlyBy(long a0, long[] a1) { }
    public boolean isValidByEncodeConfig(RTCVideoEncoderConfigure a0) { return false; }
    public void startAudioRecording(String a0, int a1, int a2, int a3, int a4) { }
    public void startMediaRelay(ArrayList<RTCMediaRelayParam> a0, long a1) { }
    public void startAudio(long a0, int a1, int a2, boolean a3) { }
    public void startLoopBackAudio(Intent a0, Callback a1, long a2) { }
    public void startPreview(boolean a0) { }
    public void stopMediaRelay(long a0) { }
    public void stopProbe(long a0) { }
    public void stopAudio(long a0, int a1, int a2) { }
    public void stopLoopBackAudio(long a0, boolean a1) { }
    public void switchCamera() { }
    public void updateMediaRelay(ArrayList<RTCMediaRelayParam> a0, long a1) { }
}
