/*
 * Models a sequenced room-join event; Gson fills detail from the JSON "data" object with the
 * members and operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberJoinRoomEvent(
    override val sequence: Int, override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberJoinDetail
) : SequenceRoomEvent {
    override fun toString(): String {
        return "MemberJoinRoomEvent(sequence=$sequence, roomUuid=$roomUuid, cmd=$cmd, detail=$detail)"
    }
}
