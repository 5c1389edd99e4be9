/*
 * Base for room-level change events whose source is RoomData. Its toString shows the room id, the
 * room name and the old-to-new value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

sealed class RoomInfoChangeEvent : PropertyChangeEvent {

    abstract override val source: RoomData

    override fun toString(): String {
        return "${this::class.java.simpleName}(${source.roomUuid}, ${source.roomName}, $oldValue -> $newValue)"
    }
}
