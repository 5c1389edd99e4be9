package com.netease.yunxin.kit.roomkit.api.service

/**
 * roomUuid and senderUuid are nullable; data defaults to an empty string.
 */
data class NECustomMessage(
  val roomUuid: String?, // 房间id
  val senderUuid: String?, // 发送方id
  val commandId: Int, // 消息类型
  val data: String = "" // 收发消息时的内容
)
