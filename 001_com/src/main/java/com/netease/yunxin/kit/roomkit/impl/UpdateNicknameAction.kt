/*
 * Deferred action that, when invoked, passes the captured name to the chat controller's
 * updateMyChatroomNickname.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class UpdateNicknameAction(
    private val roomContext: RoomContextImpl,
    private val name: String
) : () -> Unit {

    override fun invoke() {
        roomContext.chatController.updateMyChatroomNickname(name)
    }
}
