package com.netease.yunxin.kit.meeting.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serialized as {"type":"video","attendeeOff":n}, where n is the ordinal of the off type.
 */
public class NEMeetingVideoControl extends NEMeetingControl {
    /**
     * Stays None unless a type is passed to the constructor or read by fromJson.
     */
    private NEMeetingAttendeeOffType attendeeOff = NEMeetingAttendeeOffType.None;

    public NEMeetingVideoControl() {
        super(NEMeetingControl.controlTypeVideo);
    }

    public NEMeetingVideoControl(NEMeetingAttendeeOffType attendeeOff) {
        super(NEMeetingControl.controlTypeVideo);
        this.attendeeOff = attendeeOff;
    }

    public NEMeetingAttendeeOffType getAttendeeOff() {
        return attendeeOff;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", getControlType());
        // The ordinal is the wire value, so the order of the NEMeetingAttendeeOffType constants
        // must not change.
        json.put("attendeeOff", attendeeOff.ordinal());
        return json;
    }

    @Override
    public NEMeetingVideoControl fromJson(JSONObject json) {
        // A missing key reads as 0; returns this, so the call can follow new directly.
        attendeeOff = NEMeetingAttendeeOffType.ofType(json.optInt("attendeeOff", 0));
        return this;
    }
}
