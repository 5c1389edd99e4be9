package com.netease.yunxin.kit.meeting.loader.regular;

import androidx.fragment.app.Fragment;

import com.netease.meeting.runtime.flutter.MeetingFlutterEngineInitializer;
import com.netease.meeting.runtime.flutter.MeetingFlutterFragmentBuilder;
import com.netease.meeting.runtime.flutter.MeetingFlutterMessenger;
import com.netease.yunxin.kit.meeting.impl.MeetingKitInstance;
import com.netease.yunxin.kit.meeting.loader.IFlutterFragmentBuilder;
import com.netease.yunxin.kit.meeting.loader.IFlutterSettings;
import com.netease.yunxin.kit.meeting.loader.IMeetingKitLoader;
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit;

/**
 * Loader for a runtime linked into the app: its classes are used directly, no archive or
 * classloader is needed, and the kit exists from the start.
 */
public class StaticSDKLoader implements IMeetingKitLoader {
    /**
     * Created once in the constructor; every getNeMeetingKit call returns the same instance.
     */
    private final NEMeetingKit kit;

    public StaticSDKLoader() {
        // Settings first, so the engine starts with them, as the classloader-based loader does.
        configFlutterSettings();
        kit = new MeetingKitInstance(new MeetingFlutterMessenger());
    }

    @Override
    public IFlutterSettings configFlutterSettings() {
        // Returns the configured settings so callers can keep chaining. useCustomLoader(false)
        // matches getClassLoader, which returns the loader of this class.
        return MeetingFlutterEngineInitializer.getInstance()
                .setEngineId(MEETING_FLUTTER_ENGINE_ID)
                .useCustomLoader(false)
                .setArgs(getDefaultFlutterEngineArgs());
    }

    @Override
    public Fragment createDefaultMeetingFlutterFragment() {
        // The fragment uses the engine set up under MEETING_FLUTTER_ENGINE_ID and leaves it
        // running when destroyed, so a later fragment can reuse it.
        return createMeetingFlutterFragmentBuilder()
                .withEngineId(MEETING_FLUTTER_ENGINE_ID)
                .destroyEngineWithFragment(false)
                .transparencyMode(IFlutterFragmentBuilder.TransparencyMode.opaque)
                .build();
    }

    @Override
    public IFlutterFragmentBuilder createMeetingFlutterFragmentBuilder() {
        // A new builder on each call; builders are not shared.
        return new MeetingFlutterFragmentBuilder();
    }

    @Override
    public ClassLoader getClassLoader() {
        return StaticSDKLoader.class.getClassLoader();
    }

    @Override
    public NEMeetingKit getNeMeetingKit() {
        return kit;
    }
}
