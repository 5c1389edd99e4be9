package com.netease.yunxin.kit.meeting.sdk;

/**
 * Role of a user in a meeting; the role type is the wire value.
 */
public enum NEMeetingRoleType {
    /**
     * Codes start at 1, so the ordinal is not the wire value; use getRoleType.
     */
    host(1),
    coHost(2),
    member(3);

    private final int roleType;

    NEMeetingRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getRoleType() {
        return roleType;
    }

    /**
     * Unknown values give member.
     */
    public static NEMeetingRoleType of(int roleType) {
        for (NEMeetingRoleType value : values()) {
            if (value.roleType == roleType) return value;
        }
        return member;
    }
}
