/*
 * Reports a room live state change to a listener only when old and new states differ; a missing
 * new state is reported as INIT.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange

internal class RoomLiveStateNotifier(private val evt: RoomInfoChangeEvent) :
    (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // This cast throws for any other RoomInfoChangeEvent, so callers must pass a
        // RoomLiveStateChange.
        evt as RoomLiveStateChange
        val oldValue = evt.oldValue?.state
        val newValue = evt.newValue?.state
        if (oldValue != newValue) {
            listener.onRoomLiveStateChanged(newValue ?: NERoomLiveState.INIT)
        }
    }
}
