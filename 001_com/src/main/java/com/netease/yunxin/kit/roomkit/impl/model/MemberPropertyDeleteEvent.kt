/*
 * Sequenced room event announcing a member property deletion; Gson reads its payload from the JSON
 * "data" field.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberPropertyDeleteEvent(
    override val sequence: Int,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberPropertyDeleteDetail,
) : SequenceRoomEvent
