package com.netease.yunxin.kit.roomkit.api.model;

import androidx.annotation.Keep;

/** Private-deployment addresses of the RTC engine's servers. */
@Keep
public class NERtcServerConfig {
    private String channelServer;
    private String statisticsServer;
    private String roomServer;
    private String compatServer;
    private String nosLbsServer;
    private String nosUploadSever;
    private String nosTokenServer;
    private String cloudProxyServer;
    private String webSocketProxyServer;
    private String quicProxyServer;
    private String mediaProxyServer;
    /**
     * Stays false when the JSON has no useIPv6 key.
     */
    private boolean useIPv6;

    public String getChannelServer() { return channelServer; }
    public void setChannelServer(String channelServer) { this.channelServer = channelServer; }
    public String getStatisticsServer() { return statisticsServer; }
    public void setStatisticsServer(String statisticsServer) { this.statisticsServer = statisticsServer; }
    public String getRoomServer() { return roomServer; }
    public void setRoomServer(String roomServer) { this.roomServer = roomServer; }
    public String getCompatServer() { return compatServer; }
    public void setCompatServer(String compatServer) { this.compatServer = compatServer; }
    public String getNosLbsServer() { return nosLbsServer; }
    public void setNosLbsServer(String nosLbsServer) { this.nosLbsServer = nosLbsServer; }
    public String getNosUploadSever() { return nosUploadSever; }
    public void setNosUploadSever(String nosUploadSever) { this.nosUploadSever = nosUploadSever; }
    public String getNosTokenServer() { return nosTokenServer; }
    public void setNosTokenServer(String nosTokenServer) { this.nosTokenServer = nosTokenServer; }
    public String getCloudProxyServer() { return cloudProxyServer; }
    public void setCloudProxyServer(String cloudProxyServer) { this.cloudProxyServer = cloudProxyServer; }
    public String getWebSocketProxyServer() { return webSocketProxyServer; }
    public void setWebSocketProxyServer(String webSocketProxyServer) { this.webSocketProxyServer = webSocketProxyServer; }
    public String getQuicProxyServer() { return quicProxyServer; }
    public void setQuicProxyServer(String quicProxyServer) { this.quicProxyServer = quicProxyServer; }
    public String getMediaProxyServer() { return mediaProxyServer; }
    public void setMediaProxyServer(String mediaProxyServer) { this.mediaProxyServer = mediaProxyServer; }
    public boolean getUseIPv6() { return useIPv6; }
    public void setUseIPv6(boolean useIPv6) { this.useIPv6 = useIPv6; }
}
