// Stands in for the RTC engine's PluginManager (the maker's SDK, not in the tree): the telemetry sink. It
// keeps the events in memory (nothing is sent anywhere).
package com.netease.lava.nertc.plugin;

import com.netease.lava.nertc.reporter.AbsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginManager {
    public final List<AbsEvent> events = new ArrayList<>();
    private String sessionId;
    private long channelId;
    private long uid;
    private long serverStartTime;

    public synchronized void reportEvent(AbsEvent event) {
        events.add(event);
    }

    public synchronized void reportApiEvent(String api, int code) {
    }

    public synchronized void reportApiEvent(String api, int code, HashMap<String, Object> params) {
    }

    public synchronized void configReportInfo(String sessionId, long channelId, long uid) {
        this.sessionId = sessionId;
        this.channelId = channelId;
        this.uid = uid;
    }

    public void setServerStartTime(long time) {
        serverStartTime = time;
    }

    /** Difference between the server clock and this one, 0 before any server time is known. */
    public long getEventDiffTimeMS() {
        return serverStartTime == 0 ? 0 : serverStartTime - System.currentTimeMillis();
    }

    public synchronized void refreshEvent() {
        events.clear();
    }

    public synchronized void unInstall() {
        events.clear();
    }
}
