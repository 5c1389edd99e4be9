/*
 * Sequenced room event carrying updated room properties and the member who changed them, read from
 * "data".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class RoomPropertyUpdateEvent(override val sequence:Int, override val roomUuid:String, override val cmd: Int, @SerializedName("data") val detail: RoomPropertyUpdateDetail) : SequenceRoomEvent {
    /**
     * Recomputed on each access from the nested operator member; it is not stored.
     */
    val operatorUuid:String
        get() = detail.operator.userUuid
}
