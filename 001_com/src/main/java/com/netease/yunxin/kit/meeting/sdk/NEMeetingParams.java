package com.netease.yunxin.kit.meeting.sdk;

/**
 * Who enters which meeting.
 */
public class NEMeetingParams {
    /**
     * Name shown to the others in the meeting.
     */
    public String displayName;

    /**
     * Meeting to enter; for start, empty creates a new meeting.
     */
    public String meetingId;

    public String password;

    /**
     * The user's tag, passed along to the others; sent only when not empty.
     */
    public String tag;
}
