/*
 * Common contract for the meeting loaders: it exposes Flutter settings, fragment creation, the
 * class loader in use and the meeting kit entry point.
 */
package com.netease.yunxin.kit.meeting.loader;

import androidx.fragment.app.Fragment;

import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;

import java.util.ArrayList;
import java.util.List;

public interface IMeetingKitLoader {
    String LOG_TAG = "MeetingKitLoader";
    /**
     * Shared id that the settings and the default fragment both use, so the fragment attaches to
     * the engine those settings set up.
     */
    String MEETING_FLUTTER_ENGINE_ID = "meeting_engine";


    /**
     * 会议Flutter初始化扩展配置口
     * @return
     */
    IFlutterSettings configFlutterSettings();

    /**
     * 创建会议Flutter Fragment
     * @return
     */
    Fragment createDefaultMeetingFlutterFragment();

    IFlutterFragmentBuilder createMeetingFlutterFragmentBuilder();

    /**
     * Builds a new mutable list on each call, holding three startup tracing and threading flags
     * that the settings receive through setArgs.
     */
    default List<String> getDefaultFlutterEngineArgs() {
        List<String> cmdArgs = new ArrayList<>();
        cmdArgs.add("--profile-startup");
        cmdArgs.add("--run-two-by-two");
        cmdArgs.add("--trace-startup");
        return cmdArgs;
    }

    ClassLoader getClassLoader();

    NEMeetingKit getNeMeetingKit();

}
