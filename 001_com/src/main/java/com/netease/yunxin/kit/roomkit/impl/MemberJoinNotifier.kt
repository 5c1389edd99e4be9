/*
 * Hands the captured list of newly joined members, unchanged, to a listener's join callback each
 * time it is invoked.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal class MemberJoinNotifier(private val members: List<RoomMemberImpl>) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        listener.onMemberJoinRoom(members)
    }
}
