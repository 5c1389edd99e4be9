/*
 * Gson-mapped sequenced room event whose stream-delete payload is read from the JSON key "data"
 * into detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class MemberStreamDeleteEvent(
    override val sequence: Int,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data") val detail: StreamDeleteDetail
) : SequenceRoomEvent
