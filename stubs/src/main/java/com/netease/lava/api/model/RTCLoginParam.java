// Stands in for the RTC engine's RTCLoginParam (the maker's SDK, not in the tree): what the engine is told to join with.
package com.netease.lava.api.model;

public class RTCLoginParam {
    private long roomID;
    private String roomName;
    private long userID;
    private String userName;
    private int userRole;
    private String sessionId;
    private String deviceID;
    private boolean mainChannel;
    private boolean p2pMode;
    private boolean enable1V1Mode;
    private boolean enableNetworkProbe;
    private boolean enableProbeUplink;
    private boolean enableProbeDownlink;
    private int expectedUplinkBitratekbps;
    private int expectedDownlinkBitratekbps;
    private boolean enableCrypto;
    private int cryptoType;
    private String cryptoKey;
    private boolean aslStreamEnable;
    private long[] audioSubscribeOnlyBy;
    private int publishFallbackOption;
    private int subscribeFallbackOption;
    private int mediaPriority;
    private boolean preemptiveMode;
    private boolean forceJoin;
    private long serverTimeOffset;

    public long getRoomID() {
        return roomID;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public boolean isMainChannel() {
        return mainChannel;
    }

    public void setMainChannel(boolean mainChannel) {
        this.mainChannel = mainChannel;
    }

    public boolean isP2pMode() {
        return p2pMode;
    }

    public boolean isEnable1V1Mode() {
        return enable1V1Mode;
    }

    public void setEnable1V1Mode(boolean enable1V1Mode) {
        this.enable1V1Mode = enable1V1Mode;
    }

    public boolean isEnableNetworkProbe() {
        return enableNetworkProbe;
    }

    public void setEnableNetworkProbe(boolean enableNetworkProbe) {
        this.enableNetworkProbe = enableNetworkProbe;
    }

    public boolean isEnableProbeUplink() {
        return enableProbeUplink;
    }

    public void setEnableProbeUplink(boolean enableProbeUplink) {
        this.enableProbeUplink = enableProbeUplink;
    }

    public boolean isEnableProbeDownlink() {
        return enableProbeDownlink;
    }

    public void setEnableProbeDownlink(boolean enableProbeDownlink) {
        this.enableProbeDownlink = enableProbeDownlink;
    }

    public int getExpectedUplinkBitratekbps() {
        return expectedUplinkBitratekbps;
    }

    public void setExpectedUplinkBitratekbps(int expectedUplinkBitratekbps) {
        this.expectedUplinkBitratekbps = expectedUplinkBitratekbps;
    }

    public int getExpectedDownlinkBitratekbps() {
        return expectedDownlinkBitratekbps;
    }

    public void setExpectedDownlinkBitratekbps(int expectedDownlinkBitratekbps) {
        this.expectedDownlinkBitratekbps = expectedDownlinkBitratekbps;
    }

    public void setEnableCrypto(boolean enableCrypto) {
        this.enableCrypto = enableCrypto;
    }

    public void setCryptoType(int cryptoType) {
        this.cryptoType = cryptoType;
    }

    public void setCryptoKey(String cryptoKey) {
        this.cryptoKey = cryptoKey;
    }

    public void setAslStreamEnable(boolean aslStreamEnable) {
        this.aslStreamEnable = aslStreamEnable;
    }

    public void setAudioSubscribeOnlyBy(long[] audioSubscribeOnlyBy) {
        this.audioSubscribeOnlyBy = audioSubscribeOnlyBy;
    }

    public void setPublishFallbackOption(int publishFallbackOption) {
        this.publishFallbackOption = publishFallbackOption;
    }

    public void setSubscribeFallbackOption(int subscribeFallbackOption) {
        this.subscribeFallbackOption = subscribeFallbackOption;
    }

    public void setMediaPriority(int mediaPriority) {
        this.mediaPriority = mediaPriority;
    }

    public void setPreemptiveMode(boolean preemptiveMode) {
        this.preemptiveMode = preemptiveMode;
    }

    public void setForceJoin(boolean forceJoin) {
        this.forceJoin = forceJoin;
    }

    public void setServerTimeOffset(long serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
    }
}
