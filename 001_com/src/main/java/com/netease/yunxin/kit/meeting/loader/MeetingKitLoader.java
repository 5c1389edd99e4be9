/*
 * Chooses at class load time between a loader for a runtime that is already linked into the app
 * and one that loads the runtime through a class loader, and forwards every loader call to the
 * chosen implementation. Because the singleton is created eagerly, the choice is made once per
 * process and does not change.
 */
package com.netease.yunxin.kit.meeting.loader;

import androidx.fragment.app.Fragment;

import com.netease.yunxin.kit.meeting.loader.cls.ClassloaderBasedSDKLoader;
import com.netease.yunxin.kit.meeting.loader.regular.StaticSDKLoader;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;
import com.netease.yunxin.kit.meeting.utils.LogUtils;

public class MeetingKitLoader implements IMeetingKitLoader {
    public static final String MEETING_FLUTTER_FRAGMENT_CLASS = "com.netease.meeting.runtime.flutter.MeetingFlutterFragment";
    /**
     * Created when the class initializes, so the probe in the constructor runs before any caller
     * can reach getInstance.
     */
    private static final MeetingKitLoader SINGLETON = new MeetingKitLoader();
    private IMeetingKitLoader loaderImpl;

    /**
     * Whether the fragment class can be found decides the strategy: if Class.forName finds it, the
     * static loader is used; if it throws ClassNotFoundException, the class-loader-based loader is
     * used instead.
     */
    private MeetingKitLoader() {
        try {
            Class.forName(MEETING_FLUTTER_FRAGMENT_CLASS);
            LogUtils.i(LOG_TAG, "Use static sdk loader");
            loaderImpl = new StaticSDKLoader();
        } catch (ClassNotFoundException e) {
            LogUtils.i(LOG_TAG, "Use classloader-based sdk loader");
            loaderImpl = new ClassloaderBasedSDKLoader();
        }
    }

    public static MeetingKitLoader getInstance() {
        return SINGLETON;
    }

    public IFlutterSettings configFlutterSettings() {
        return loaderImpl.configFlutterSettings();
    }

    public Fragment createDefaultMeetingFlutterFragment() {
        return loaderImpl.createDefaultMeetingFlutterFragment();
    }

    public IFlutterFragmentBuilder createMeetingFlutterFragmentBuilder() {
        return loaderImpl.createMeetingFlutterFragmentBuilder();
    }

    @Override
    public ClassLoader getClassLoader() {
        return loaderImpl.getClassLoader();
    }

    public NEMeetingKit getNeMeetingKit() {
        return loaderImpl.getNeMeetingKit();
    }

}
