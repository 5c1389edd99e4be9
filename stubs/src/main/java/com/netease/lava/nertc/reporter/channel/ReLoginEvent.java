// Stands in for the RTC engine's ReLoginEvent (the maker's SDK, not in the tree): reports a rejoin.
package com.netease.lava.nertc.reporter.channel;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.AbsEvent;

public class ReLoginEvent {
    public static void commit(String mediaServer, boolean serverMode, boolean recordAudio, boolean recordVideo,
                              boolean recordSpeaker, int recordMode, int code, int serverType, long uid, int reason,
                              PluginManager pm) {
        pm.reportEvent(new AbsEvent("ReLoginEvent", code, uid, reason));
    }
}
