package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCLoginParam (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class RTCLoginParam {
    public void setDeviceID(Object a0) { }
    public void setEnable1V1Mode(boolean a0) { }
    public void setEnableProbeUplink(int a0) { }
    public void setEnableProbeDownlink(int a0) { }
    public void setExpectedUplinkBitratekbps(int a0) { }
    public void setExpectedDownlinkBitratekbps(int a0) { }
    public void setCryptoType(int a0) { }
    public void setCryptoKey(int a0) { }
    public boolean isMainChannel() { return false; }
    public Object getSessionId() { return null; }
    public boolean isP2pMode() { return false; }
    public Object getRoomName() { return null; }
    public Object getRoomID() { return null; }
    public Object getUserID() { return null; }
    public boolean isEnable1V1Mode() { return false; }
    public Object getUserRole() { return null; }
    public void setUserID(int a0) { }
    public void setUserName(Object a0) { }
    public void setRoomID(int a0) { }
    public void setRoomName(Object a0) { }
    public void setSessionId(Object a0) { }
    public void setAudioSubscribeOnlyBy(Object a0) { }
    public void setPublishFallbackOption(int a0) { }
    public void setSubscribeFallbackOption(int a0) { }
    public boolean isEnableNetworkProbe() { return false; }
    public void setMainChannel(boolean a0) { }
    public void setRoomName(String a0) { }
    public void setUserID(long a0) { }
    public void setUserName(String a0) { }
    public void setEnableNetworkProbe(boolean a0) { }
    public void setServerTimeOffset(long a0) { }
    public void setForceJoin(boolean a0) { }
    public void setMediaPriority(int a0) { }
    public void setPreemptiveMode(boolean a0) { }
    public void setEnableCrypto(boolean a0) { }
    public void setAslStreamEnable(boolean a0) { }
    public void setAudioSubscribeOnlyBy(long[] a0) { }
    public void setUserRole(int a0) { }
}
