/*
 * Sequenced room event announcing member property updates; Gson reads its payload from the JSON
 * "data" field.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberPropertyUpdateEvent(
    override val sequence: Int,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: MemberPropertyUpdateDetail,
) : SequenceRoomEvent
