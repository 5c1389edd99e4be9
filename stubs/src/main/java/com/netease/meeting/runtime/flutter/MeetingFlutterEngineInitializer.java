// Stand-in for the meeting runtime's engine settings (the maker's Flutter meeting runtime is not
// available): keeps what the kit sets for the one engine it starts.
package com.netease.meeting.runtime.flutter;

import com.netease.yunxin.kit.meeting.loader.IFlutterSettings;

import java.util.ArrayList;
import java.util.List;

public class MeetingFlutterEngineInitializer implements IFlutterSettings {
    private static final MeetingFlutterEngineInitializer INSTANCE = new MeetingFlutterEngineInitializer();

    private final List<String> args = new ArrayList<>();
    private String engineId;
    private boolean useCustomLoader;
    private String engineLibraryName;
    private String aotLibraryName;

    public static MeetingFlutterEngineInitializer getInstance() {
        return INSTANCE;
    }

    @Override
    public IFlutterSettings setArgs(List<String> args) {
        this.args.clear();
        if (args != null) {
            this.args.addAll(args);
        }
        return this;
    }

    @Override
    public IFlutterSettings setEngineId(String engineId) {
        this.engineId = engineId;
        return this;
    }

    @Override
    public IFlutterSettings useCustomLoader(boolean useCustomLoader) {
        this.useCustomLoader = useCustomLoader;
        return this;
    }

    @Override
    public IFlutterSettings setEngineLibraryName(String engineLibraryName) {
        this.engineLibraryName = engineLibraryName;
        return this;
    }

    @Override
    public IFlutterSettings setAotLibraryName(String aotLibraryName) {
        this.aotLibraryName = aotLibraryName;
        return this;
    }

    String getEngineId() {
        return engineId;
    }
}
