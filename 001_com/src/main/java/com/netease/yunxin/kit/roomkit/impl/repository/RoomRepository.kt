/*
 * Declares the room operations the kit calls on its server as suspend functions, each returning an
 * NEResult wrapper. They cover room lifecycle, templates, room and member properties, member
 * streams, membership, role changes and snapshots, plus a Flow of room events. Implementations
 * take RetrofitRoomService as their Retrofit service type.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import kotlinx.coroutines.flow.Flow

internal interface RoomRepository : RetrofitRepository<RetrofitRoomService> {
  /**
   * Fixes the generic service type to RetrofitRoomService, so an implementer does not have to
   * override it.
   */
  override val serviceType: Class<RetrofitRoomService>
    get() = RetrofitRoomService::class.java

  suspend fun createRoom(
    params: NECreateRoomParams,
    options: NECreateRoomOptions
  ): NEResult<CreateRoomResult>

  suspend fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions
  ): NEResult<JoinRoomResult>

  suspend fun endRoom(
    roomUuid: String
  ): NEResult<Unit>

  suspend fun fetchRoomTemplate(
    roomId: String
  ): NEResult<RoomTemplateResult>

  /**
   * associatedUuid defaults to null. In Kotlin an overriding implementation inherits this default
   * and cannot redeclare it, so callers may omit the argument.
   */
  suspend fun updateRoomProperty(
    roomUuid: String,
    key: String,
    value: Map<String, Any?>,
    associatedUuid: String? = null
  ): NEResult<Unit>

  suspend fun deleteRoomProperty(
    roomUuid: String,
    key: String,
  ): NEResult<Unit>

  suspend fun updateMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
    value: Map<String, Any?>
  ): NEResult<Unit>

  suspend fun deleteMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String
  ): NEResult<Unit>

  suspend fun updateMemberStream(
    roomUuid: String,
    userUuid: String,
    type: String,
    params: Map<String, Any?>
  ): NEResult<Unit>

  suspend fun deleteMemberStream(
    roomUuid: String,
    userUuid: String,
    type: String,
  ): NEResult<Unit>

  suspend fun deleteMember(
    roomUuid: String,
    userUuid: String,
  ): NEResult<Unit>

  /**
   * name and role both default to null, so a caller can pass either one alone.
   */
  suspend fun changeMemberInfo(
    roomUuid: String,
    userUuid: String,
    name: String? = null,
    role: String? = null
  ): NEResult<Unit>

  suspend fun handOverMyRole(
    roomUuid: String,
    userUuid: String
  ): NEResult<Unit>

  suspend fun fetchRoomSnapshot(
    roomUuid: String
  ): NEResult<RoomSnapshotResult>

  /**
   * Offered as a stream rather than a suspend call, so collectors receive room events as they
   * arrive instead of requesting each one.
   */
  val roomEvents: Flow<RoomEvent>
}
