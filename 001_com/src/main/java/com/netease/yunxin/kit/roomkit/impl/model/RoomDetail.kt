package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 加入房间详细信息。
 *
 * @param roomName 房间名称
 * @param roomUuid 房间Id
 * @param password 密码
 * @param livePassword 观众端密码
 * @param remainingSeconds 房间剩余时间
 * @param properties 房间属性
 */
data class RoomDetail(
    val rtcCid: String?,
    val roomName: String,
    val roomUuid: String,
    val password: String?,
    val livePassword: String?,
    val remainingSeconds: Double?,
    val properties: RoomProperties
)
