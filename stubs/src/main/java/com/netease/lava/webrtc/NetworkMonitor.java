// Stands in for the RTC engine's NetworkMonitor (the maker's SDK, not in the tree): holds the current
// connection type (Wi-Fi).
package com.netease.lava.webrtc;

public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private final NetworkMonitorAutoDetect.ConnectionType type = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_WIFI;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * This stub always reports Wi-Fi; webrtc's monitor reports the detected type.
     */
    public NetworkMonitorAutoDetect.ConnectionType getCurrentConnectionType() {
        return type;
    }
}
