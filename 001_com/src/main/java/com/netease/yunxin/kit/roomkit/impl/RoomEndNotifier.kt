/*
 * Wraps a fixed end reason as a callable that calls onRoomEnded on any room listener it is given.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class RoomEndNotifier (private val reason: NERoomEndReason) : (NERoomListener) -> Unit{

    override fun invoke(listener: NERoomListener) {
        listener.onRoomEnded(reason)
    }
}
