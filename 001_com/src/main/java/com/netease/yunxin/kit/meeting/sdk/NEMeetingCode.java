/*
 * Integer status codes for a meeting session, each value distinct. Most describe why the meeting
 * disconnected, with 0 for a normal self-initiated disconnect; 20 instead marks waiting for
 * password verification.
 */
package com.netease.yunxin.kit.meeting.sdk;

/**
 * Constants are not declared in numeric order, for example 3 comes before 0, so compare against
 * the names rather than positions.
 */
public interface NEMeetingCode {
    /**
     * 会议异常结束：重复登录
     */
    int MEETING_DISCONNECTING_LOGIN_ON_OTHER_DEVICE = 3;
    /**
     * 正在等待验证会议密码
     */
    int MEETING_WAITING_VERIFY_PASSWORD = 20;
    /**
     * 会议异常结束：加入会议超时异常或者会议不存在
     */
    int MEETING_DISCONNECTING_JOIN_TIMEOUT = 11;
    /**
     * 会议异常结束：音视频初始化失败
     */
    int MEETING_DISCONNECTING_RTC_INIT_ERROR = 9;
    /**
     * 会议异常结束：无法加入会议channel
     */
    int MEETING_DISCONNECTING_JOIN_CHANNEL_ERROR = 10;
    /**
     * 会议正常Disconnect
     */
    int MEETING_DISCONNECTING_BY_SELF = 0;
    /**
     * 会议时长到期
     */
    int MEETING_DISCONNECTING_END_OF_LIFE = 12;
    /**
     * 会议异常结束：本机作为主持人关闭了会议
     */
    int MEETING_DISCONNECTING_CLOSED_BY_SELF_AS_HOST = 4;
    /**
     * 会议异常结束：本机作为管理员被主持人移出会议
     */
    int MEETING_DISCONNECTING_REMOVED_BY_HOST = 1;
    /**
     * 会议异常结束：加入会议数据不完整
     */
    int MEETING_DISCONNECTING_SYNC_DATA_ERROR = 8;
    /**
     * 会议异常结束：主持人主动关闭会议
     */
    int MEETING_DISCONNECTING_CLOSED_BY_HOST = 2;
    /**
     * 会议异常结束：会议不存在
     */
    int MEETING_DISCONNECTING_NOT_EXIST = 7;
    /**
     * 会议异常结束：身份信息过期
     */
    int MEETING_DISCONNECTING_AUTH_INFO_EXPIRED = 5;
}
