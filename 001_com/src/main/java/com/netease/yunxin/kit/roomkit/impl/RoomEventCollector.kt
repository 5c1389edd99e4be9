/*
 * Collects room events from a flow and hands each one, as it arrives, to the room context's
 * handler.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventCollector(private val roomContext: RoomContextImpl) : FlowCollector<RoomEvent> {

    override suspend fun emit(value: RoomEvent) {
        roomContext.handleRoomEvents(value)
    }
}
