/*
 * Chainable setters for engine startup options (arguments, engine id, custom loader flag, native
 * library names), each returning the settings object.
 */
package com.netease.yunxin.kit.meeting.loader;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface IFlutterSettings {
    IFlutterSettings setArgs(List<String> args);

    IFlutterSettings setEngineId(String engineId);

    IFlutterSettings useCustomLoader(boolean useCustomLoader);

    IFlutterSettings setEngineLibraryName(String engineLibraryName);

    IFlutterSettings setAotLibraryName(String aotLibraryName);
}
