/*
 * Sequenced room event reporting one deleted property key, read by Gson from the JSON field
 * "data".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class RoomPropertyDeleteEvent(override val sequence:Int, override val roomUuid:String, override val cmd: Int, @SerializedName("data") val detail: RoomPropertyDeleteDetail) : SequenceRoomEvent {
    /**
     * Recomputed on each access from the nested operator member; it is not stored.
     */
    val operatorUuid:String
    get() = detail.operator.userUuid
}
