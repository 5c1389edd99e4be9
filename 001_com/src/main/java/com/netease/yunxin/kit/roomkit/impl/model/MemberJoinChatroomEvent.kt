/*
 * Models a sequenced event for members joining the chatroom, with Gson reading the JSON "data"
 * object into detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberJoinChatroomEvent(
    override val sequence: Int, override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberJoinDetail
) : SequenceRoomEvent {
    override fun toString(): String {
        return "MemberJoinChatroomEvent(sequence=$sequence, roomUuid=$roomUuid, cmd=$cmd, detail=$detail)"
    }
}
