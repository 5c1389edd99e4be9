/*
 * Chat message kinds, each with an integer code: text is 0, custom is 100.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomChatMessageType(val type: Int) {
    /** 文本消息 */
    TEXT(0),

    /** 自定义消息 */
    CUSTOM(100),
}
