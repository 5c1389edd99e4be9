package com.netease.yunxin.kit.meeting.sdk;

/**
 * State of a meeting's live stream; the ordinal is the wire value.
 */
public enum NEMeetingItemLiveStatus {
    /**
     * Wire values follow position (invalid 0, init 1, started 2, ended 3), so new values go only
     * at the end.
     */
    invalid,
    init,
    started,
    ended;

    /**
     * Unknown values give invalid.
     */
    public static NEMeetingItemLiveStatus of(int state) {
        for (NEMeetingItemLiveStatus value : values()) {
            if (value.ordinal() == state) return value;
        }
        return invalid;
    }
}
