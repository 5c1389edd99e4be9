package com.netease.yunxin.kit.meeting.sdk;

/**
 * Options of a meeting this user creates.
 */
public class NEStartMeetingOptions extends NEMeetingOptions {
    public boolean noCloudRecord;
}
