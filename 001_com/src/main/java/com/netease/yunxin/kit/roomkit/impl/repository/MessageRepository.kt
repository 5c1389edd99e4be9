/*
 * Declares the repository for sending a command-tagged message to one room member, with
 * serviceType pointing remote at RetrofitMessageService.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface MessageRepository : RetrofitRepository<RetrofitMessageService> {

  override val serviceType: Class<RetrofitMessageService>
    get() = RetrofitMessageService::class.java

  suspend fun sendMessage(
      roomUuid: String,
      userUuid: String,
      commandId: Int,
      data: String
  ): NEResult<Unit>
}
