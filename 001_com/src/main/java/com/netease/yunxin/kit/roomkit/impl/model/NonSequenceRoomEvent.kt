/*
 * Room event that carries only a room UUID and a command code.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class NonSequenceRoomEvent(override val roomUuid: String, override val cmd: Int) : RoomEvent
