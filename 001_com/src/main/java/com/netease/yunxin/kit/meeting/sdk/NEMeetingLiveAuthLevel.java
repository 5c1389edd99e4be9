package com.netease.yunxin.kit.meeting.sdk;

/**
 * Who may watch a meeting's live stream on the web; the state is the wire value.
 */
public enum NEMeetingLiveAuthLevel {
    /**
     * Anyone with the link.
     */
    token(0),
    /**
     * Only users logged in to the app.
     */
    appToken(1);

    /**
     * The wire value is independent of declaration order; of matches on it, not on the ordinal.
     */
    private final int state;

    NEMeetingLiveAuthLevel(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Unknown values give token.
     */
    public static NEMeetingLiveAuthLevel of(int state) {
        for (NEMeetingLiveAuthLevel value : values()) {
            if (value.state == state) return value;
        }
        return token;
    }
}
