/*
 * Sequenced room event that carries live info in data; subCmd and timestamp default to 0.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

data class RoomLiveChangeMessageEvent(
    override val roomUuid: String?,
    override val cmd: Int,
    override val sequence: Int,
    val data: RoomLiveInfo,
    val subCmd: Int = 0,
    val timestamp: Long = 0L
) : SequenceRoomEvent
