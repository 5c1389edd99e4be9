/*
 * Plain room event carrying only a sequence number, room id and command.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CommonSequenceRoomEvent(
    override val sequence: Int,
    override val roomUuid: String,
    override val cmd: Int,
) : SequenceRoomEvent
