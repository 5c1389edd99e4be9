// Stands in for the RTC engine's LoginEvent (the maker's SDK, not in the tree): reports a join.
package com.netease.lava.nertc.reporter.channel;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.AbsEvent;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;

public class LoginEvent {
    public static void commit(String mediaServer, boolean serverMode, boolean recordAudio, boolean recordVideo,
                              boolean recordSpeaker, int recordMode, int code, long elapsed, long signalElapsed,
                              NetworkMonitorAutoDetect.ConnectionType network, int channelProfile, int cameraType,
                              int serverType, long uid, boolean isSwitch, boolean is1v1, String hash, int hashElapsed,
                              String extraInfo, long mainChannelId, long joinedChannelId, PluginManager pm) {
        pm.reportEvent(new AbsEvent("LoginEvent", code, uid, elapsed, isSwitch));
    }
}
