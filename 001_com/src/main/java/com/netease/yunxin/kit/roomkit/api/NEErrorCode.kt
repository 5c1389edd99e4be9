package com.netease.yunxin.kit.roomkit.api

/**
 * 错误码定义
 */
object NEErrorCode {
    /**
     * 操作成功
     */
    const val SUCCESS = 0

    /**
     * 操作失败
     */
    const val FAILURE = -1

    /**
     * 未授权
     */
    const val UNAUTHORIZED = 402

    /**
     * 房间不存在
     */
    const val ROOM_NOT_EXISTS = 1004

    /**
     * 会议已锁定，无法加入会议
     */
    const val ROOM_LOCKED = 1019

    /**
     * 会议密码错误
     */
    const val BAD_PASSWORD = 1020

    /**
     * 房间成员不存在
     */
    const val ROOM_MEMBER_NOT_EXISTS = 1021

    /**
     * tokenExpired
     */
    const val TOKEN_EXPIRED = 1026

    /**
     * IncorrectToken
     */
    const val INCORRECT_TOKEN = 1027

    /**
     * 复用 IM 时，未登录
     */
    const val REUSE_IM_NOT_LOGIN = 100004

    /**
     * 复用 IM 时，账号不匹配
     */
    const val REUSE_IM_ACCOUNT_NOT_MATCH = 100005
}
