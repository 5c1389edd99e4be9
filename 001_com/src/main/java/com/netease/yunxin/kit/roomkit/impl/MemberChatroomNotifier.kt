/*
 * Reports one member entering or leaving the chatroom to a room listener, wrapping that member in
 * a one-element list to fit the list-based callbacks.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberChatroomNotifier(private val evt: MemberPropertyChangeEvent) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // Only ChatroomInOutStateChange events are valid here; isJoined picks the callback.
        if ((evt as ChatroomInOutStateChange).isJoined) {
            listener.onMemberJoinChatroom(listOf(evt.source))
        } else {
            listener.onMemberLeaveChatroom(listOf(evt.source))
        }
    }
}
