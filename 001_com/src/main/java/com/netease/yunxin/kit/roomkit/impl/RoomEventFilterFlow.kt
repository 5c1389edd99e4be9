/*
 * Wraps a room event flow so each collector receives only events for the context's room, by
 * putting a RoomEventFilterCollector between the source flow and that collector.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoomEventFilterFlow(private val flow: Flow<RoomEvent>, private val roomContext: RoomContextImpl) : Flow<RoomEvent> {
    override suspend fun collect(collector: FlowCollector<RoomEvent>) {
        return flow.collect(RoomEventFilterCollector(collector, roomContext))
    }
}
