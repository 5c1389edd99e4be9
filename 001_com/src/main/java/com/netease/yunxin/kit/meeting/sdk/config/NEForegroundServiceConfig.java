package com.netease.yunxin.kit.meeting.sdk.config;

/**
 * Notification shown by the foreground service that keeps a meeting alive in the background.
 */
public class NEForegroundServiceConfig {
    public String contentTitle;
    public String contentText;
    /**
     * Drawable resource id of the notification's small icon; 0 uses the runtime's own.
     */
    public int smallIcon;
    /**
     * Activity the notification opens; when empty the meeting activity is opened.
     */
    public String launchActivityClassName;
    public String ticker;
    /**
     * Android has notification channels only from API 26, so these three fields matter only there.
     */
    public String channelId;
    public String channelName;
    public String channelDesc;
}
