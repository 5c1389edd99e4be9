package com.netease.yunxin.kit.meeting.sdk;

import java.util.Map;

/**
 * A scheduled meeting; create one with NEPreMeetingService.createScheduleMeetingItem().
 */
public interface NEMeetingItem {

    long getMeetingUniqueId();

    /**
     * Setters that return NEMeetingItem can be chained; setExtraData and setRoleBinds return
     * nothing, so they cannot.
     */
    NEMeetingItem setMeetingUniqueId(long meetingUniqueId);

    String getMeetingId();

    NEMeetingItem setMeetingId(String meetingId);

    String getSubject();

    NEMeetingItem setSubject(String subject);

    String getPassword();

    NEMeetingItem setPassword(String password);

    long getStartTime();

    NEMeetingItem setStartTime(long startTime);

    long getEndTime();

    NEMeetingItem setEndTime(long endTime);

    /**
     * Create and update times have no setters here.
     */
    long getCreateTime();

    long getUpdateTime();

    boolean noSip();

    NEMeetingItem setNoSip(boolean noSip);

    String getExtraData();

    void setExtraData(String extraData);

    NEMeetingItemStatus getStatus();

    Map<String, NEMeetingRoleType> getRoleBinds();

    void setRoleBinds(Map<String, NEMeetingRoleType> roleBinds);

    NEMeetingItemSetting getSetting();

    NEMeetingItem setSetting(NEMeetingItemSetting setting);

    NEMeetingItemLive getLive();

    NEMeetingItem setLive(NEMeetingItemLive live);
}
