/*
 * Declares the POST that delivers a P2PMessageRequest body to one member of a room, addressed by
 * app key, room and user path segments.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RetrofitMessageService {

  @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/send")
  suspend fun sendMessage(
      @Path("appKey") appKey: String,
      @Path("roomUuid") roomId: String,
      @Path("userUuid") userUuid: String,
      @Body request: P2PMessageRequest
  ): NEResult<Unit>
}
