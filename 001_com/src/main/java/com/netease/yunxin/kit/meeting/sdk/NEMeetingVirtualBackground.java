package com.netease.yunxin.kit.meeting.sdk;

/**
 * A background image, by file path.
 */
public class NEMeetingVirtualBackground {
    /**
     * Final, so a background cannot point to another file once built.
     */
    private final String path;

    public NEMeetingVirtualBackground(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
