/*
 * Declares the live-streaming calls on a room: start, stop and update, each keyed by room uuid and
 * returning the server's NEResult. The outer methods take only the room uuid and request, while
 * the inner Retrofit service also takes the app key as a path segment; serviceType names that
 * inner interface for RetrofitRepository.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface LiveRepository : RetrofitRepository<LiveRepository.RetrofitLiveService> {

    suspend fun startLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo>

    suspend fun stopLive(roomUuid: String): NEResult<Unit>

    suspend fun updateLive(roomUuid: String, request: RoomLiveRequest): NEResult<RoomLiveInfo>

    /**
     * Implementations reach these endpoints through the remote service, as LiveRepositoryImpl
     * does.
     */
    override val serviceType get() = RetrofitLiveService::class.java

    /**
     * 直播
     *
     */
    interface RetrofitLiveService {

        /**
         * Starting is a PUT and updating a POST, both sending the request as the body and getting
         * back RoomLiveInfo.
         */
        @PUT("/scene/apps/{appKey}/v1/{roomUuid}/live/start")
        suspend fun startLive(
            @Path("appKey") appKey: String,
            @Path("roomUuid") roomId: String,
            @Body request: RoomLiveRequest
        ): NEResult<RoomLiveInfo>

        /**
         * Stopping is a DELETE with no body, and its result carries only a Unit payload.
         */
        @DELETE("/scene/apps/{appKey}/v1/{roomUuid}/live/end")
        suspend fun stopLive(
            @Path("appKey") appKey: String,
            @Path("roomUuid") roomId: String
        ): NEResult<Unit>

        @POST("/scene/apps/{appKey}/v1/{roomUuid}/live/update")
        suspend fun updateLive(
            @Path("appKey") appKey: String,
            @Path("roomUuid") roomId: String,
            @Body request: RoomLiveRequest
        ): NEResult<RoomLiveInfo>
    }
}
