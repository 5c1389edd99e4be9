package com.netease.lava.nertc.impl.live;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;

// Stands in for the RTC engine's LiveTaskHelper (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class LiveTaskHelper {
    public static void addLiveStreamTask(String a0, int a1, String a2, Object a3, NERtcLiveStreamTaskInfo a4, AddLiveTaskCallback a5, PluginManager a6) { }
    public static void removeLiveStreamTask(String a0, int a1, String a2, Object a3, String a4, DeleteLiveTaskCallback a5, PluginManager a6) { }
    public static void updateLiveStreamTask(String a0, int a1, String a2, Object a3, NERtcLiveStreamTaskInfo a4, UpdateLiveTaskCallback a5, PluginManager a6) { }
}
