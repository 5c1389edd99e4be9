package com.netease.yunxin.kit.meeting.sdk;

/**
 * Layout the meeting screen opens with; the state is the wire value.
 */
public enum NEWindowMode {
    /**
     * Codes start at 1; send getState, not the ordinal.
     */
    normal(1),
    gallery(2);

    private final int state;

    NEWindowMode(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
