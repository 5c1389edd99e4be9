package com.netease.yunxin.kit.meeting.sdk;

import java.util.List;

/**
 * Settings of a scheduled meeting.
 */
public class NEMeetingItemSetting {
    public boolean cloudRecordOn;

    /**
     * At most one control of each type.
     */
    public List<NEMeetingControl> controls;

    /**
     * Only the controls are checked; cloudRecordOn has no bearing on validity.
     */
    public boolean isValid() {
        return NEMeetingControl.validateControlList(controls);
    }
}
