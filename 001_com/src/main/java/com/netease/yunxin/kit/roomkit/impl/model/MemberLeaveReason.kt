/*
 * Pairs a leave reason's type string with a device id.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberLeaveReason(
    val type: String,
    val deviceId: String
)
