package com.netease.yunxin.kit.roomkit.api

/**
 * 结束房间原因
 */
enum class NERoomEndReason {
    /**
     * 用户主动离开房间
     */
    LEAVE_BY_SELF,
    /**
     * 数据同步错误
     */
    SYNC_DATA_ERROR,
    /**
     * 用户被自己踢出房间
     */
    KICK_BY_SELF,
    /**
     * 用户被踢出房间
     */
    KICK_OUT,
    /**
     * 房间被成员关闭
     */
    CLOSE_BY_MEMBER,
    /**
     * 时间到，房间自动关闭
     */
    END_OF_LIFE,
    /**
     * 所有人都退出房间，房间自动关闭
     */
    ALL_MEMBERS_OUT,
    /**
     * 服务端房间已被关闭
     */
    CLOSE_BY_BACKEND,
    /**
     * 用户未登录或者状态错误
     */
    LOGIN_STATE_ERROR,
    /**
     * 未知错误
     */
    UNKNOWN,
}
