/*
 * Formats a room member as (userUuid, name), so uuid u1 with name n1 gives (u1, n1).
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal object RemovedMemberFormatter : ((RoomMemberImpl) -> CharSequence) {
    override fun invoke(it: RoomMemberImpl): CharSequence {
        return "(${it.userUuid}, ${it.name})"
    }
}
