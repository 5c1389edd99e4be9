/*
 * Carries one chat text message with its sender, an optional recipient list, the text and a time,
 * always typed as TEXT.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage

data class RoomTextMessages(
  override val fromUserUuid: String,
  override val fromNick: String,
  override val toUserUuidList: List<String>?,
  override val text: String,
  override val time: Long
) : NERoomChatTextMessage {
  /**
   * Declared in the body, not the constructor, so equals, hashCode, toString and copy ignore it.
   */
  override val messageType: NERoomChatMessageType = NERoomChatMessageType.TEXT
}
