package com.netease.yunxin.kit.roomkit.api

/**
 * 错误信息定义
 */
object NEErrorMsg {
    /**
     * 操作成功
     */
    const val SUCCESS = "Success"

    /**
     * 操作失败
     */
    const val FAILURE = "Failure"

    /**
     * 复用 IM 时，未登录
     */
    const val REUSE_IM_NOT_LOGIN = "reuse IM, but IM not login"

    /**
     * 复用 IM 时，账号不匹配
     */
    const val REUSE_IM_ACCOUNT_NOT_MATCH = "reuse IM, but IM account not match"

    /**
     * SDK 已初始化
     */
    const val SDK_INITIALIZED = "SDK is initialized"

    /**
     * SDK 正在初始化
     */
    const val SDK_INITIALIZING = "SDK is initializing"

    /**
     * SDK 未初始化
     */
    const val SDK_UNINITIALIZED = "SDK is uninitialized"
}
