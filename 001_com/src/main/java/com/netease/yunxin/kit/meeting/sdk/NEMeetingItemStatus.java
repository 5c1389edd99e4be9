package com.netease.yunxin.kit.meeting.sdk;

/**
 * Life of a scheduled meeting; the ordinal is the wire value.
 */
public enum NEMeetingItemStatus {
    /**
     * Wire values follow position (invalid 0, init 1, started 2, ended 3, cancel 4, recycled 5);
     * add new values only at the end.
     */
    invalid,
    /**
     * Scheduled, not started yet.
     */
    init,
    started,
    ended,
    cancel,
    /**
     * Removed for good.
     */
    recycled;

    /**
     * Unknown values give invalid.
     */
    public static NEMeetingItemStatus of(int status) {
        for (NEMeetingItemStatus value : values()) {
            if (value.ordinal() == status) return value;
        }
        return invalid;
    }
}
