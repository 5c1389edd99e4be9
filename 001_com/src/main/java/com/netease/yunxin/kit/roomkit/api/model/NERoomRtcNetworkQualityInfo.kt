package com.netease.yunxin.kit.roomkit.api.model

/**
 * 用户网络状态
 */
data class NERoomRtcNetworkQualityInfo(
    /**
     * 用户 ID
     */
    var userUuid: String,

    /**
     * 对应 userUuid 的用户发送的上行网络质量
     */
    var upStatus: Int,

    /**
     * 对应 userUuid 的用户接收的下行网络质量
     */
    var downStatus: Int
)
