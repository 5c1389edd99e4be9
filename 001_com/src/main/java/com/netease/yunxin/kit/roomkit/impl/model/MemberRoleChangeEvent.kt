/*
 * Sequenced room event for a member role change; Gson reads its payload from the JSON "data"
 * field.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberRoleChangeEvent(
    override val sequence: Int,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberRoleChangeDetail,
) : SequenceRoomEvent
