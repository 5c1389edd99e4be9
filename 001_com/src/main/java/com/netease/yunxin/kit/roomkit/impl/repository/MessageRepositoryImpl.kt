/*
 * Sends a member message on the IO dispatcher, wrapping commandId and data into a
 * P2PMessageRequest and passing it to remote with the inherited appKey.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MessageRepositoryImpl : MessageRepository {

  override suspend fun sendMessage(
      roomUuid: String,
      userUuid: String,
      commandId: Int,
      data: String
  ): NEResult<Unit> =
      withContext(Dispatchers.IO) {
        remote.sendMessage(appKey, roomUuid, userUuid, P2PMessageRequest(commandId, data))
      }
}
