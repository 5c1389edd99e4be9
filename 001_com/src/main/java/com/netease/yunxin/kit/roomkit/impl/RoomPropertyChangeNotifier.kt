/*
 * Splits a room property change into up to two listener calls. The first gets a name-to-value map
 * of added and updated properties, the second a map of removed ones.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange

/**
 * 房间属性变化通知
 */
internal class RoomPropertyChangeNotifier(private val evt: RoomInfoChangeEvent) :
    (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // Casting fails for any event other than RoomPropertyChange.
        evt as RoomPropertyChange
        if (evt.detail.added.isNotEmpty() || evt.detail.updated.isNotEmpty()) {
            listener.onRoomPropertiesChanged(
                buildMap {
                    // Updated entries are put after added ones, so a name present in both reports
                    // the updated value.
                    for (entry in evt.detail.added + evt.detail.updated) {
                        put(entry.value.name, entry.value.value)
                    }
                }
            )
        }
        if (evt.detail.removed.isNotEmpty()) {
            listener.onRoomPropertiesDeleted(
                buildMap {
                    for (entry in evt.detail.removed) {
                        put(entry.value.name, entry.value.value)
                    }
                }
            )
        }
    }
}
