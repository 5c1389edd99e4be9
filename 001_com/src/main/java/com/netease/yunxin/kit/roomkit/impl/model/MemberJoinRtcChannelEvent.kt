/*
 * Models a sequenced event for members joining the RTC channel; the JSON "data" object becomes
 * detail with members and operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberJoinRtcChannelEvent(
    override val sequence: Int, override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberJoinDetail
) : SequenceRoomEvent {
    override fun toString(): String {
        return "MemberJoinRtcChannelEvent(sequence=$sequence, roomUuid=$roomUuid, cmd=$cmd, detail=$detail)"
    }
}
