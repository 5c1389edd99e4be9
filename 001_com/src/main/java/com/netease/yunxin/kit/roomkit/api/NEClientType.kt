/*
 * Client platform types, with a parser that turns an exact enum name string into its constant and
 * logs anything else as unknown.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * 客户端类型
 */
enum class NEClientType {
    /**
     * 未知（不应该出现）
     */
    UNKNOWN,

    /**
     * iPhone
     */
    IOS,

    /**
     * 安卓手机
     */
    ANDROID,

    /**
     * 桌面端
     */
    PC,

    /**
     * 网页端
     */
    WEB,

    /**
     * SIP终端
     */
    SIP,

    /**
     * Mac电脑
     */
    MAC,

    /** 小程序 */
    MINIAPP;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "ios" or even "UNKNOWN" itself all fall
         * to the else branch, log an error and return UNKNOWN.
         */
        fun fromValue(value: String?): NEClientType {
            return when (value) {
                IOS.name -> IOS
                ANDROID.name -> ANDROID
                PC.name -> PC
                WEB.name -> WEB
                SIP.name -> SIP
                MAC.name -> MAC
                MINIAPP.name -> MINIAPP
                else -> {
                    RoomLog.e("NEClientType", "parse failure， Unable to identify: $value")
                    UNKNOWN
                }
            }
        }
    }
}
