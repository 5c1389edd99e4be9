/*
 * Declares the room REST endpoints as a Retrofit interface. Each suspend method maps one HTTP verb
 * and path under scene/apps/{appKey} and fills the path segments from its arguments. When the call
 * finishes, it returns the parsed body wrapped in NEResult. Template lookup, creation and ending
 * use v2 paths; joining, snapshots, properties, streams and member changes use v1. Instances come
 * from RetrofitServiceRepository.getRetrofitService, which builds every one against the same
 * shared OkHttp client.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Stops Kotlin from emitting wildcard generics such as Map<String, ? extends Object> in the JVM
 * signatures Retrofit reads by reflection, so declared body types like Map<String, Any?> reach the
 * converter as written.
 */
@JvmSuppressWildcards
internal interface RetrofitRoomService {

    /**
     * The roomId argument fills the {roomUuid} segment here and in every method below, and appKey
     * always comes first.
     */
    @GET("scene/apps/{appKey}/v2/rooms/{roomUuid}/config")
    suspend fun fetchRoomTemplate(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String
    ): NEResult<RoomTemplateResult>

    /**
     * Create and end share the same room path and differ only by verb: PUT with a
     * CreateRoomRequest body creates the room, and the DELETE below ends it.
     */
    @PUT("scene/apps/{appKey}/v2/rooms/{roomUuid}")
    suspend fun createRoom(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Body request: CreateRoomRequest
    ): NEResult<CreateRoomResult>

    @DELETE("scene/apps/{appKey}/v2/rooms/{roomUuid}")
    suspend fun endRoom(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String
    ): NEResult<Unit>

    /**
     * Joining is a POST to the entry sub-path with a JoinRoomRequest body, while the snapshot
     * below is a plain GET on the same room.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/entry")
    suspend fun joinRoom(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Body request: JoinRoomRequest
    ): NEResult<JoinRoomResult>

    @GET("scene/apps/{appKey}/v1/rooms/{roomUuid}/snapshot")
    suspend fun fetchRoomSnapshot(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String
    ): NEResult<RoomSnapshotResult>

    /**
     * The Map body is serialized by the configured converter as a JSON object. associatedUuid is
     * sent as query parameter "a", and Retrofit leaves it out of the URL when it is null.
     */
    @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
    suspend fun updateRoomProperty(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("key") key: String,
        @Body value: Map<String, Any?>,
        @Query("a") associatedUuid: String?
    ): NEResult<Unit>

    @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/properties/{key}")
    suspend fun deleteRoomProperty(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("key") key: String
    ): NEResult<Unit>

    /**
     * Member properties and streams follow the room-property pattern one level down under
     * members/{userUuid}: PUT writes the entry named by the last path segment, and DELETE removes
     * it.
     */
    @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
    suspend fun updateMemberProperty(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userId: String,
        @Path("key") key: String,
        @Body value: Map<String, Any?>
    ): NEResult<Unit>

    @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/properties/{key}")
    suspend fun deleteMemberProperty(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userId: String,
        @Path("key") key: String
    ): NEResult<Unit>

    @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
    suspend fun updateMemberStream(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userId: String,
        @Path("streamType") streamType: String,
        @Body value: Map<String, Any?>
    ): NEResult<Unit>

    @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/streams/{streamType}")
    suspend fun deleteMemberStream(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userId: String,
        @Path("streamType") streamType: String
    ): NEResult<Unit>

    /**
     * The same members/{userUuid} path serves both the update (PUT with a ChangeMemberInfoRequest)
     * and the removal (the DELETE below).
     */
    @PUT("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
    suspend fun changeMemberInfo(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userId: String,
        @Body request: ChangeMemberInfoRequest
    ): NEResult<Unit>


    @DELETE("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}")
    suspend fun deleteMember(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userId: String
    ): NEResult<Unit>

    /**
     * It sends no body, so the room and user in the path make up the whole request.
     */
    @POST("scene/apps/{appKey}/v1/rooms/{roomUuid}/members/{userUuid}/handoverRole")
    suspend fun handOverMyRole(
        @Path("appKey") appKey: String,
        @Path("roomUuid") roomId: String,
        @Path("userUuid") userId: String
    ): NEResult<Unit>
}
