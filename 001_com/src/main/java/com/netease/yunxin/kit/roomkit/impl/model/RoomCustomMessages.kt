/*
 * Wraps a received custom chat message and always reports its type as CUSTOM, whatever it was
 * built with. The attachment stays a raw string for the caller to parse.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatCustomMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

data class RoomCustomMessages(
    override val fromUserUuid: String,
    override val fromNick: String,
    override val toUserUuidList: List<String>?,
    override val attachStr: String,
    override val time: Long,
) : NERoomChatCustomMessage {
    override val messageType: NERoomChatMessageType = NERoomChatMessageType.CUSTOM
}
