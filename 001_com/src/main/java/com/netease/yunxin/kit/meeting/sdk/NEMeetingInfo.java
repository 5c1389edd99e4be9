/*
 * Public-field snapshot of a meeting: identifiers, subject, password, SIP number, timing, host and
 * lock flags, extra data and the current participant list. Numeric fields default to 0, flags to
 * false and references to null until assigned.
 */
package com.netease.yunxin.kit.meeting.sdk;

import java.util.List;

/**
 * 会议信息
 */
public class NEMeetingInfo {
    /**
     * 会议唯一Id
     */
    public long meetingUniqueId;
    /**
     * 会议Id
     */
    public String meetingId;

    /**
     * 会议id 的一个映射值,短id。不会影响正常会议流程，只是给用户分享会议，取代长id，方便输入。
     */
    public String shortMeetingId;

    /**
     * 实时会议主题数据
     */
    public String subject;

    /**
     * 入会使用的密码
     */
    public String password;

    /**
     * SIP号码
     */
    public String sipId;

    /**
     * 会议开始的绝对时间戳。单位：ms
     */
    public long startTime;

    /**
     * 结束时间（自己设定的会议结束时间）
     */
    public long scheduleEndTime;

    /**
     * 开始时间
     */
    public long scheduleStartTime;

    /**
     * 会议持续时间。单位：ms
     */
    public long duration;

    /**
     * 本人是不是主持人
     */
    public boolean isHost;

    /**
     * 是否锁定
     */
    public boolean isLocked;

    /**
     * 会议扩展数据
     */
    public String extraData;

    /**
     * 主持人用户Id
     */
    public String hostUserId;

    /**
     * 会议中的用户列表
     */
    public List<NEInMeetingUserInfo> userList;

    @Override
    public String toString() {
        // The label reads uniqueId while the field is meetingUniqueId. userList prints through
        // List.toString, which calls each NEInMeetingUserInfo.toString, so every participant needs
        // a non-null roleType; a null list prints as null.
        return "NEMeetingInfo{" +
                "uniqueId='" + meetingUniqueId + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", shortMeetingId='" + shortMeetingId + '\'' +
                ", subject='" + subject + '\'' +
                ", password='" + password + '\'' +
                ", sipId='" + sipId + '\'' +
                ", startTime=" + startTime +
                ", scheduleEndTime=" + scheduleEndTime +
                ", scheduleStartTime=" + scheduleStartTime +
                ", duration=" + duration +
                ", isHost=" + isHost +
                ", isLocked=" + isLocked +
                ", extraData=" + extraData +
                ", hostUserId=" + hostUserId +
                ", userList=" + userList +
                '}';
    }
}
