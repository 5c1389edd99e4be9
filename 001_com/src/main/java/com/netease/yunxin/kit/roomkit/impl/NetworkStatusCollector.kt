/*
 * Adapts network status values into a Unit stream: each status is logged, and Available also
 * starts a room snapshot fetch tagged network_error. Downstream gets one Unit per status, emitted
 * only after those side effects.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.NetworkStatus
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStatusCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val roomContext: RoomContextImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            when (value as NetworkStatus) {
                NetworkStatus.Unavailable -> {
                    RoomLog.i("RoomContext", "on network unavailable")
                }
                NetworkStatus.Available -> {
                    RoomLog.i("RoomContext", "on network available")
                    // Each Available value triggers a fetch, so repeated Available emissions fetch
                    // repeatedly.
                    roomContext.fetchSnapshot("network_error")
                }
            }
        )
    }
}
