/*
 * Base contract for parsed room events: a numeric command code plus an optional room id.
 */
package com.netease.yunxin.kit.roomkit.impl.model

interface RoomEvent {
    val cmd: Int
    val roomUuid: String?
}
