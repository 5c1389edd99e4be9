package com.netease.yunxin.kit.meeting.sdk;

/**
 * 会议号在UI上的展示风格
 */
public enum NEMeetingIdDisplayOption {
    /**
     * UI上同时展示会议长Id和短Id
     */
    DISPLAY_ALL,

    /**
     * UI上只显示会议长Id
     */
    DISPLAY_LONG_ID_ONLY,

    /**
     * UI上只显示会议短Id
     */
    DISPLAY_SHORT_ID_ONLY
}
