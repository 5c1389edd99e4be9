/*
 * A chatroom message variant that carries a raw attachment string instead of text.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal class IMChatroomCustomMessage(
    val attachStr: String,
    override val fromNick: String?,
    override val time: Long,
    override val senderExtension: Map<String, Any>?
) : IMChatroomMessage
