package com.netease.yunxin.kit.meeting.sdk;

import com.netease.yunxin.kit.meeting.sdk.config.NEForegroundServiceConfig;

import java.util.Map;

/**
 * What the kit sends to its runtime on initialize.
 */
public class NEMeetingKitConfig {
    /**
     * The app's key on the meeting service.
     */
    public String appKey;

    /**
     * Whether the runtime reuses an IM login the app already holds.
     */
    public boolean reuseIM;

    public String appName;

    /**
     * Whether server addresses come from the config file in the app's assets.
     */
    public boolean useAssetServerConfig;

    /**
     * Sent only when both level and path are set.
     */
    public NELoggerConfig loggerConfig;

    /**
     * Notification of the meeting's foreground service; from API 29 a default one is used when null.
     */
    public NEForegroundServiceConfig foregroundServiceConfig;

    /**
     * Sent only when it holds at least one entry.
     */
    public Map<String, Object> extras;
}
