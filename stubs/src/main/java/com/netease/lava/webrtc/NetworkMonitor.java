package com.netease.lava.webrtc;

// Stands in for the RTC engine's NetworkMonitor (the maker's SDK, not in the tree): holds the current
// connection type, which whoever watches the network sets (Wi-Fi until told otherwise).
public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private volatile NetworkMonitorAutoDetect.ConnectionType type = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_WIFI;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public NetworkMonitorAutoDetect.ConnectionType getCurrentConnectionType() {
        return type;
    }

    public void setCurrentConnectionType(NetworkMonitorAutoDetect.ConnectionType type) {
        this.type = type;
    }
}
