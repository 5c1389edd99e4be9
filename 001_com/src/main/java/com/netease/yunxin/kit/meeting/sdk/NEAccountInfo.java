/*
 * Plain public-field holder for an account's meeting id, short meeting id and display name, as
 * returned through NEAccountService.getAccountInfo; toString prints all three fields.
 */
package com.netease.yunxin.kit.meeting.sdk;

/**
 * 承载账号相关信息的类。
 */
public class NEAccountInfo {
    /**
     * 会议Id
     */
    public String meetingId;

    /**
     * 会议id 的一个映射值,短id。不会影响正常会议流程，只是给用户分享会议，取代长id，方便输入。
     */
    public String shortMeetingId;

    /**
     * 用户默认显示的名字
     */
    public String accountName;


    @Override
    public String toString() {
        return "NEAccountInfo{" +
                "meetingId='" + meetingId + '\'' +
                ", shortMeetingId='" + shortMeetingId + '\'' +
                ", accountName='" + accountName + '\'' +
                '}';
    }
}
