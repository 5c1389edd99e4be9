package com.netease.lava.nertc.reporter.function;

import com.netease.lava.nertc.plugin.PluginManager;

// Stands in for the RTC engine's FunctionEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class FunctionEvent {
    public static void commit(int a0, boolean a1, String a2, long a3, PluginManager a4) { }
    public static void commit(int a0, boolean a1, String a2, PluginManager a3) { }
    public static final int FUNCTION_ON_ERROR;
    public static final int FUNCTION_VIDEO;
    public static final int FUNCTION_AUDIO_SUB;
    public static final int FUNCTION_SUB_SUB_AUDIO;
    public static final int FUNCTION_VIDEO_SUB;
    public static final int FUNCTION_ON_DISCONNECT;
    public static final int FUNCTION_AUDIO;
    public static final int FUNCTION_PUB_SUB_AUDIO;
}
