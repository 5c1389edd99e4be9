package com.netease.yunxin.kit.roomkit.api.service

/**
 * 创建房间时的配置参数
 * @param enableRecord 是否默认开启录制。默认为false.
 * @param enableLive 是否默认开启直播。默认为false.
 * @param enableRtc 是否开启Rtc通道。默认为true.
 * @param enableChatroom 是否开启聊天室。默认不开启。
 * @param enableWhiteboard 是否开启白板。默认不开启。
 */
data class NECreateRoomOptions(
  val enableRecord: Boolean = false,
  val enableLive: Boolean = false,
  val enableRtc: Boolean = true,
  val enableChatroom: Boolean = false,
  val enableWhiteboard: Boolean = false
)
