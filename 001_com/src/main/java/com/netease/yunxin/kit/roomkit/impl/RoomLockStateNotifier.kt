/*
 * Passes the lock flag of a room lock state change to the listener.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange

internal class RoomLockStateNotifier(private val evt: RoomInfoChangeEvent) :
    (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // Any event other than RoomLockStateChange makes this cast throw.
        evt as RoomLockStateChange
        listener.onRoomLockStateChanged(evt.isLock)
    }
}
