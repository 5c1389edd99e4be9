/*
 * Lets the room context handle permissions for the member whose role changed, then tells a room
 * listener the old and new roles.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange

internal class MemberRoleChangeNotifier(
    private val roomContext: RoomContextImpl,
    private val evt: MemberPropertyChangeEvent
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // Runs before the callback so permission handling comes first, and it runs again for every
        // listener this notifier is invoked with.
        roomContext.handleLocalMemberPermissions(evt.source)
        listener.onMemberRoleChanged(evt.source, (evt as RoleChange).oldValue, evt.newValue)
    }
}
