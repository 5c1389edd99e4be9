// Stands in for the RTC engine's FunctionEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.function;

import com.netease.lava.nertc.reporter.AbsEvent;

import com.netease.lava.nertc.plugin.PluginManager;

public class FunctionEvent {
    public static void commit(int a0, boolean a1, String a2, long a3, PluginManager a4) {
        a4.reportEvent(new AbsEvent("FunctionEvent", a0, a1, a2, a3));
    }
    public static void commit(int a0, boolean a1, String a2, PluginManager a3) {
        a3.reportEvent(new AbsEvent("FunctionEvent", a0, a1, a2));
    }
    public static final int FUNCTION_ON_ERROR = 1;
    public static final int FUNCTION_VIDEO = 2;
    public static final int FUNCTION_AUDIO_SUB = 3;
    public static final int FUNCTION_SUB_SUB_AUDIO = 4;
    public static final int FUNCTION_VIDEO_SUB = 5;
    public static final int FUNCTION_ON_DISCONNECT = 6;
    public static final int FUNCTION_AUDIO = 7;
    public static final int FUNCTION_PUB_SUB_AUDIO = 8;
}
