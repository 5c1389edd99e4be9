/*
 * Mutable bean for one past meeting: its unique numeric id, long and short meeting ids, subject,
 * password, SIP number and the nickname used to join. Each field has a plain getter and setter
 * with no validation, so strings may be null and the unique id stays 0 until set.
 */
package com.netease.yunxin.kit.meeting.sdk;

public class NEHistoryMeetingItem {
    /**
     * 会议唯一Id
     */
    private long meetingUniqueId;
    /**
     * 会议Id
     */
    private String meetingId;

    /**
     * 会议id 的一个映射值,短id。不会影响正常会议流程，只是给用户分享会议，取代长id，方便输入。
     */
    private String shortMeetingId;

    /**
     * 实时会议主题数据
     */
    private String subject;

    /**
     * 入会使用的密码
     */
    private String password;

    /**
     * SIP号码
     */
    public String sipId;

    /**
     * 入会昵称
     */
    private String nickname;

    public String getMeetingId() {
        return meetingId;
    }

    public long getMeetingUniqueId() {
        return meetingUniqueId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getShortMeetingId() {
        return shortMeetingId;
    }

    /**
     * sipId is the only public field, so it can also be read or written directly, without this
     * getter or setSipId.
     */
    public String getSipId() {
        return sipId;
    }

    public String getSubject() {
        return subject;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * No range check is made, so any long, including 0 or a negative value, is kept as given.
     */
    public void setMeetingUniqueId(long meetingUniqueId) {
        this.meetingUniqueId = meetingUniqueId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setShortMeetingId(String shortMeetingId) {
        this.shortMeetingId = shortMeetingId;
    }

    public void setSipId(String sipId) {
        this.sipId = sipId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Lists all seven fields in declaration order; a null string prints as null inside the quotes,
     * for example meetingId='null'.
     */
    @Override
    public String toString() {
        return "NEHistoryMeetingItem{" +
                "meetingUniqueId=" + meetingUniqueId +
                ", meetingId='" + meetingId + '\'' +
                ", shortMeetingId='" + shortMeetingId + '\'' +
                ", subject='" + subject + '\'' +
                ", password='" + password + '\'' +
                ", sipId='" + sipId + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
