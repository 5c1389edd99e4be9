/*
 * Implements the RTC calls by passing appKey and the room uuid to the matching remote call.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RtcRepositoryImpl : RtcRepository {
  override suspend fun joinRtcChannel(roomUuid: String): NEResult<String> {
    // Switches to Dispatchers.IO and returns remote's NEResult unchanged.
    return withContext(Dispatchers.IO) {
      remote.joinRtcChannel(appKey, roomUuid)
    }

  }

  override suspend fun leaveRtcChannel(roomUuid: String): NEResult<Unit> {
    return withContext(Dispatchers.IO) {
      remote.leaveRtcChannel(appKey, roomUuid)
    }
  }

}
