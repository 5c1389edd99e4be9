package com.netease.yunxin.kit.roomkit.api

/** 自定义消息 */
interface NERoomChatCustomMessage : NERoomChatMessage {

    /** 自定义消息内容 */
    val attachStr: String
}
