/*
 * Cold Flow<Unit>: each collect starts a fresh collection of the wrapped status flow through
 * NetworkStatusCollector, so logging and fetches run only while collected.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.NetworkStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStatusMapFlow(
    private val flow: Flow<NetworkStatus>,
    private val roomContext: RoomContextImpl
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(NetworkStatusCollector(collector, roomContext))
    }
}
