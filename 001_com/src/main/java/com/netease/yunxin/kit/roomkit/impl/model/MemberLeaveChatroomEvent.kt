/*
 * Models a sequenced chatroom-leave event; its "data" object is read as MemberJoinDetail, so each
 * member is parsed as a RoomMember.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberLeaveChatroomEvent(
    override val sequence: Int, override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberJoinDetail
) : SequenceRoomEvent {
    override fun toString(): String {
        return "MemberLeaveChatroomEvent(sequence=$sequence, roomUuid=$roomUuid, cmd=$cmd, detail=$detail)"
    }
}
