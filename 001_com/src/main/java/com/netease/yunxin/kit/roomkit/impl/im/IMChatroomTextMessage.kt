/*
 * A chatroom message variant that holds plain text with the sender's nickname, timestamp and
 * extension.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomTextMessage(
    val text: String,
    override val fromNick: String?,
    override val time: Long,
    override val senderExtension: Map<String, Any>?
) : IMChatroomMessage
