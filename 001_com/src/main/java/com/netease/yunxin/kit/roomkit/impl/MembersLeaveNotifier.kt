/*
 * Wraps a member list as a callable that, given a room listener, reports those members as having
 * left.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

/**
 * 成员退出通知
 */
internal class MembersLeaveNotifier(private val members: List<RoomMemberImpl>) :
    (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onMemberLeaveRoom(members)
    }
}
