/*
 * A lambda-friendly callback that delivers a batch of messages for one chatroom id.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal fun interface IMChatroomMessageListener {
  fun onReceiveIMChatroomMessage(chatroomId: String, messages: List<IMChatroomMessage>)
}
