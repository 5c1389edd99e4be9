/*
 * Forwards a member's new name to a room listener. The event is cast to UserNameChange, so any
 * other event type throws ClassCastException.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.UserNameChange

internal class MemberNameChangeNotifier(private val evt: MemberPropertyChangeEvent) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        listener.onMemberNameChanged(evt.source, (evt as UserNameChange).newValue)
    }
}
