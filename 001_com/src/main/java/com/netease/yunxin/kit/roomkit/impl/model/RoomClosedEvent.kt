/*
 * Carries a sequenced room-closed notification, with Gson mapping the JSON "data" field onto
 * detail.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class RoomClosedEvent(
    override val sequence: Int,
    override val roomUuid: String,
    override val cmd: Int,
    @SerializedName("data")
    val detail: RoomClosedDetail
) : SequenceRoomEvent
