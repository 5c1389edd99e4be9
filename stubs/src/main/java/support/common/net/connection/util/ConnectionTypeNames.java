// Stands in for the RTC engine's ConnectionTypeNames (the maker's SDK, not in the tree): the name of a
// connection type by its ordinal.
package support.common.net.connection.util;

import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

public class ConnectionTypeNames {
    public static String nameOf(int ordinal) {
        NetworkMonitorAutoDetect.ConnectionType[] all = NetworkMonitorAutoDetect.ConnectionType.values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal].name() : "UNKNOWN";
    }
}
