/*
 * Audio meeting control that carries the attendee microphone policy and converts to and from JSON,
 * storing the policy as its ordinal.
 */
package com.netease.yunxin.kit.meeting.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class NEMeetingAudioControl extends NEMeetingControl {
    private NEMeetingAttendeeOffType attendeeOff = NEMeetingAttendeeOffType.None;

    public NEMeetingAudioControl(NEMeetingAttendeeOffType attendeeOff) {
        super(NEMeetingControl.controlTypeAudio);
        this.attendeeOff = attendeeOff;
    }

    public NEMeetingAttendeeOffType getAttendeeOff() {
        return attendeeOff;
    }

    public void setAttendeeOff(NEMeetingAttendeeOffType attendeeOff) {
        this.attendeeOff = attendeeOff;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", getControlType());
        // Written as an ordinal, so reordering the NEMeetingAttendeeOffType constants would change
        // what existing JSON means; OffAllowSelfOn gives {"type":"audio","attendeeOff":1}.
        json.put("attendeeOff", attendeeOff.ordinal());
        return json;
    }

    @Override
    public NEMeetingAudioControl fromJson(JSONObject json) {
        // Ignores the type key and mutates this instance; a missing attendeeOff reads as 0, which
        // maps to None.
        attendeeOff = NEMeetingAttendeeOffType.ofType(json.optInt("attendeeOff", 0));
        return this;
    }

    public NEMeetingAudioControl() {
        super(NEMeetingControl.controlTypeAudio);
    }
}
