package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * 消息服务
 */
interface NEMessageChannelService : NEBaseService {
  /**
   * 发送自定义消息
   * @param roomUuid 房间uuid
   * @param userUuid 目标用户uuid
   * @param commandId 消息类型
   * @param data  消息数据
   */
  fun sendCustomMessage(
    roomUuid: String,
    userUuid: String,
    commandId: Int,
    data: String,
    callback: NECallback<Unit>
  )

  /**
   * 添加消息监听
   * @param listener
   */
  fun addMessageChannelListener(listener: NEMessageChannelListener)

  /**
   * 移除消息监听
   * @param listener
   */
  fun removeMessageChannelListener(listener: NEMessageChannelListener)
}
