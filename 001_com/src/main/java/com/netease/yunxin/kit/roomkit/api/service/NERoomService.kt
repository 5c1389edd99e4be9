package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomContext

/**
 * 房间服务
 */
interface NERoomService : NEBaseService {
  /**
   * 创建房间
   * @param options 创建房间选项
   */
  fun createRoom(params: NECreateRoomParams, options: NECreateRoomOptions, callback: NECallback<Unit>)

  /**
   * 加入房间
   * @param params 加入房间参数
   * @param options 加入房间选项
   * @param callback 回调房间上下文
   */
  fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions,
    callback: NECallback<NERoomContext>
  )

  /**
   * 预览房间。
   */
  fun previewRoom(
    params: NEPreviewRoomParams,
    options: NEPreviewRoomOptions,
    callback: NECallback<NEPreviewRoomContext>
  )

  /**
   * 获取预览房间上下文
   */
  fun getPreviewRoomContext(): NEPreviewRoomContext?

  /**
   * 根据UUID获取房间上下文
   */
  fun getRoomContext(roomUuid: String): NERoomContext?
}
