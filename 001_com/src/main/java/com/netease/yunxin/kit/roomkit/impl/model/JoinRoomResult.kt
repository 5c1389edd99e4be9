/*
 * Pairs the joined local member with the room details returned together.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class JoinRoomResult(
    val member: LocalMember,
    val room: RoomDetail
)
