// Stand-in for the RTC engine's parameter bag (com.netease.lava.nertc.sdk.NERtcParameters): values kept in a map.
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

public class NERtcParameters {
    public static final String KEY_SERVER_RECORD_AUDIO = "key_server_record_audio";
    public static final String KEY_SERVER_RECORD_VIDEO = "key_server_record_video";
    public static final String KEY_SERVER_RECORD_MODE = "key_server_record_mode";

    public final Map<String, Object> values = new HashMap<>();

    public void setBoolean(String key, boolean value) { values.put(key, value); }

    public void setInteger(String key, int value) { values.put(key, value); }
}
