/*
 * Defines joining and leaving a room's RTC channel as suspend calls. A nested Retrofit interface
 * maps each call to a POST keyed by app key and room uuid.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RtcRepository : RetrofitRepository<RtcRepository.RetrofitRtcService> {
  override val serviceType: Class<RetrofitRtcService>
    get() = RetrofitRtcService::class.java

  suspend fun joinRtcChannel(
    roomUuid: String
  ): NEResult<String>

  suspend fun leaveRtcChannel(
    roomUuid: String
  ): NEResult<Unit>

  interface RetrofitRtcService {
    // The roomId argument fills the {roomUuid} placeholder. On a successful join the NEResult
    // carries a String payload.
    @POST("/scene/apps/{appKey}/v1/rooms/{roomUuid}/members/joinRtc")
    suspend fun joinRtcChannel(
      @Path("appKey") appKey: String,
      @Path("roomUuid") roomId: String
    ): NEResult<String>

    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/leaveRtc")
    suspend fun leaveRtcChannel(
      @Path("appKey") appKey: String,
      @Path("roomUuid") roomId: String
    ): NEResult<Unit>
  }
}
