/*
 * The sealed common shape of chatroom messages, so callers can match exhaustively on its variants.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal sealed interface IMChatroomMessage {
  val fromNick: String?
  val time: Long
  val senderExtension: Map<String, Any>?
}
