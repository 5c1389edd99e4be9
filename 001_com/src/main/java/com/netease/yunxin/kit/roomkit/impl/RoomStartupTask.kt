/*
 * Starts a room in a fixed order: it applies the initial snapshot if one was given and suspends
 * for one millisecond. It then subscribes to network, room, auth and IM events, and fetches a
 * snapshot only when none was supplied.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult

import kotlinx.coroutines.delay

internal class RoomStartupTask(private val roomContext: RoomContextImpl, private val firstSnapshotResult: RoomSnapshotResult?) {

    suspend fun start() {
        if (firstSnapshotResult != null) {
            roomContext.updateRoomData(firstSnapshotResult, false)
        }
        delay(1)
        roomContext.handleNetworkStatusEvents()
        roomContext.startListeningRoomEvents()
        roomContext.handleAuthEvents(true)
        roomContext.handleImEvents(true)
        if (firstSnapshotResult == null) {
            roomContext.fetchSnapshot("initial")
        }
    }
}
