package com.netease.yunxin.kit.roomkit.api.service

/**
 * Added through NEMessageChannelService.addMessageChannelListener to receive custom messages.
 */
interface NEMessageChannelListener {
  /**
   * 接收自定义消息
   * @param message 收到自定义消息
   * */
  fun onReceiveCustomMessage(message: NECustomMessage)
}
