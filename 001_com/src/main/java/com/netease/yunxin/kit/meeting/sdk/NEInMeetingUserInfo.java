/*
 * Immutable snapshot of one meeting participant: user id, display name, role, and a tag string
 * passed through unchanged from what the client set.
 */
package com.netease.yunxin.kit.meeting.sdk;

public class NEInMeetingUserInfo {
    public final String userId;
    public final String userName;
    public final NEMeetingRoleType roleType;
    public final String tag; //透传用客户设置内容

    public NEInMeetingUserInfo(String userId, String userName, NEMeetingRoleType role, String tag){
        this.userId = userId;
        this.userName = userName;
        this.roleType = role;
        this.tag = tag;
    }

    /**
     * roleType must be non-null here, because its getRoleType() value is printed rather than the
     * enum itself.
     */
    @Override
    public String toString() {
        return "{" +
                "userId=" + userId +
                ", userName=" + userName +
                ", tag = " + tag +
                ", roleType = " + roleType.getRoleType() +
                '}';
    }
}
