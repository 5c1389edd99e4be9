package com.netease.yunxin.kit.roomkit.api

/**
 * toUserUuidList is nullable, separate from an empty list, so handle null before iterating
 * recipients.
 */
interface NERoomChatMessage {

    /**
     * 消息类型
     */
    val messageType: NERoomChatMessageType

    /**
     * 接收人用户的 userUuid 列表
     */
    val toUserUuidList: List<String>?

    /**
     * 发送人用户的 userUuid
     */
    val fromUserUuid: String

    /**
     * 发送人用户的昵称
     */
    val fromNick: String

    /**
     * 消息时间
     */
    val time: Long
}
