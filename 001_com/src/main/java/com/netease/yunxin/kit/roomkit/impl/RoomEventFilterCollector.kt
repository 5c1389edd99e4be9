/*
 * Passes a room event to the wrapped collector only when its room identifier matches the context's
 * current room; any other event is dropped.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventFilterCollector(private val collector: FlowCollector<RoomEvent>, private val roomContext: RoomContextImpl) : FlowCollector<RoomEvent> {

    override suspend fun emit(value: RoomEvent) {
        if (value.roomUuid == roomContext.roomUuid) {
            collector.emit(value)
        }
    }
}
