package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberChatroomNotifier(private val evt: MemberPropertyChangeEvent) : (NERoomListener) -> Unit {

    override fun invoke(notifyListenersDelay: NERoomListener) {
        // Throws ClassCastException unless evt is a ChatroomInOutStateChange; the single member is
        // wrapped in a list.
        if ((evt as ChatroomInOutStateChange).isJoined) {
            notifyListenersDelay.onMemberJoinChatroom(listOf(evt.source))
        } else {
            notifyListenersDelay.onMemberLeaveChatroom(listOf(evt.source))
        }
    }
}
