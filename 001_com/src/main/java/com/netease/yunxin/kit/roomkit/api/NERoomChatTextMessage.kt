package com.netease.yunxin.kit.roomkit.api

/** NERoomChatTextMessage 文本消息 */
interface NERoomChatTextMessage : NERoomChatMessage {

    /** 文本消息内容 */
    val text: String
}
