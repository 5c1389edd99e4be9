/*
 * Microphone policy applied to attendees when they join, numbered by ordinal 0 to 2.
 */
package com.netease.yunxin.kit.meeting.sdk;

public enum NEMeetingAttendeeOffType {
    None,//入会时，成员打开麦克风
    OffAllowSelfOn,//入会时，成员关闭麦克风，允许成员自己打开麦克风
    OffNotAllowSelfOn;//入会时，成员关闭麦克风，且不允许成员自己打开麦克风

    /**
     * ofType(2) returns OffNotAllowSelfOn; any value outside 0 to 2 falls back to None.
     */
    public static NEMeetingAttendeeOffType ofType(int statusValue) {
        for (NEMeetingAttendeeOffType status : NEMeetingAttendeeOffType.values()) {
            if (status.ordinal() == statusValue) return status;
        }
        return None;
    }
}
