// Stands in for the RTC engine's NetworkChangeEvent (the maker's SDK, not in the tree): names a connection
// type for the log.
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

public class NetworkChangeEvent {
    public static String getNetwork(NetworkMonitorAutoDetect.ConnectionType type) {
        return type == null ? "unknown" : type.name().replace("CONNECTION_", "").toLowerCase();
    }
}
