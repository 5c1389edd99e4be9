package com.netease.lava.nertc.plugin;

import com.netease.lava.nertc.reporter.network.FirstRecvVideoFrameCompleteEvent;
import com.netease.lava.nertc.reporter.network.FirstVideoToRenderEvent;
import java.util.HashMap;

// Stands in for the RTC engine's PluginManager (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class PluginManager {
    public void refreshEvent() { }
    public void configReportInfo(Object a0, int a1, int a2) { }
    public void configReportInfo(Object a0, long a1, long a2) { }
    public void configReportInfo(Object a0, int a1, long a2) { }
    public void setServerStartTime(long a0) { }
    public void reportApiEvent(String a0, int a1, HashMap<String,Object> a2) { }
    public void reportApiEvent(String a0, int a1) { }
    public Object getEventDiffTimeMS() { return null; }
    public void reportEvent(FirstRecvVideoFrameCompleteEvent a0) { }
    public void reportEvent(FirstVideoToRenderEvent a0) { }
    public void unInstall() { }
    public void reportApiEvent(String a0, int a1, Object a2) { }
}
