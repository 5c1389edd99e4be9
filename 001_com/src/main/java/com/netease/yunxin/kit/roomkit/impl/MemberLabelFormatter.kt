/*
 * Formats a member as "(userUuid, name)"; for example uuid u1 named Amy gives "(u1, Amy)".
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal object MemberLabelFormatter : (RoomMemberImpl) -> CharSequence {

    override fun invoke(it: RoomMemberImpl): CharSequence {
        return "(${it.userUuid}, ${it.name})"
    }
}
