/*
 * Selects which chatroom member list a member query returns, such as online normal members only.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NEChatroomMemberQueryType {
    /** 普通成员列表（包括在线普通成员列表和离线普通成员列表）*/
    NORMAL,

    /** 在线普通成员列表 */
    ONLINE_NORMAL,

    /** 守护成员列表 */
    GUEST_DESC,

    /** 被上麦的成员列表 */
    GUEST_ASC
}
