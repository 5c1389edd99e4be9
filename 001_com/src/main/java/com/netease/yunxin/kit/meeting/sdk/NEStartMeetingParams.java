package com.netease.yunxin.kit.meeting.sdk;

import java.util.List;
import java.util.Map;

/**
 * What a new meeting is created with.
 */
public class NEStartMeetingParams extends NEMeetingParams {
    public String subject;

    public String extraData;

    /**
     * At most one control of each type.
     */
    public List<NEMeetingControl> controls;

    /**
     * Role of each user id in the meeting.
     */
    public Map<String, NEMeetingRoleType> roleBinds;
}
