/*
 * Sends room operations to the remote service and turns IM pass-through messages into one shared
 * stream of room events. Each suspend method moves to the IO dispatcher, passes appKey and its own
 * arguments to remote, and returns remote's NEResult unchanged. createRoom and joinRoom first
 * build request objects and wrap each initial property value in a map under "value". The event
 * stream is built on the first read of roomEvents and keeps one IM observer registered only while
 * at least one collector is active.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.ChangeMemberInfoRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomRequestConfig
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomRequest
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventFactory
import com.netease.yunxin.kit.roomkit.impl.model.RoomResources
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

/**
 * Holds no per-call state; the only thing kept between calls is the lazily built event flow, so
 * calls may run concurrently.
 */
internal class RoomRepositoryImpl : RoomRepository {

  companion object {
    private const val TAG = "RoomRepository"
  }

  // Room events parsed from IM pass-through data, shared among all collectors
  private val _roomEventFlow: Flow<RoomEvent> by lazy {
    // The IM callback hands data over with trySend, which does not suspend; if this channel is
    // full or already closed, the send fails and that event is only logged, then dropped.
    callbackFlow<RoomEvent> {
        // The IM repository is looked up each time the flow starts, which happens when the first
        // collector subscribes after a period with none.
        val repository = RepositoryCenter.ofRepo(IMRepository::class.java)
        repository.observePassThroughData { data: String ->
          RoomLog.i(TAG, "receive pass through data: $data")
          // Data that parseEvent cannot turn into an event yields null and is skipped without a
          // log of its own beyond the raw-data line above.
          RoomEventFactory.parseEvent(data)?.let {
            trySend(it).onFailure { exception ->
              RoomLog.i(TAG, "send room event fail: ${exception?.message}")
            }
          }
        }

        // shareIn with WhileSubscribed() stops the upstream as soon as the last collector leaves,
        // which closes this block; the observer is then reset with null so later IM data stops
        // reaching a closed channel. The later DROP_OLDEST buffer lets slow collectors lose old
        // events instead of blocking the callback side.
        awaitClose { repository.observePassThroughData(null) }
      }
      .onEach { RoomLog.i(TAG, "receive room event: ${it.javaClass.simpleName}") }
      .buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST)
      .shareIn(CoroutineRunner.globalScope, SharingStarted.WhileSubscribed())
  }

  /**
   * name and role go into the request as given, so either may be null.
   */
  override suspend fun changeMemberInfo(
    roomUuid: String,
    userUuid: String,
    name: String?,
    role: String?,
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.changeMemberInfo(appKey, roomUuid, userUuid, ChangeMemberInfoRequest(name, role))
    }

  override suspend fun createRoom(
    params: NECreateRoomParams,
    options: NECreateRoomOptions,
  ): NEResult<CreateRoomResult> =
    withContext(Dispatchers.IO) {
      // initialProperties such as {"theme": "dark"} are sent as {"theme": {"value": "dark"}}; the
      // five enable flags from options become the room's resource switches.
      remote.createRoom(
        appKey,
        params.roomUuid,
        CreateRoomRequest(
          params.templateId,
          params.roomName,
          params.password,
          CreateRoomRequestConfig(
            RoomResources(
              options.enableRecord,
              options.enableLive,
              options.enableRtc,
              options.enableChatroom,
              options.enableWhiteboard,
            )
          ),
          params.initialProperties.mapValues { entry ->
            mapOf("value" to entry.value)
          },
        ),
      )
    }

  /**
   * Like the other single-call methods, failures come back inside the NEResult from remote rather
   * than being handled here.
   */
  override suspend fun deleteMember(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.deleteMember(appKey, roomUuid, userUuid) }

  override suspend fun deleteMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.deleteMemberProperty(appKey, roomUuid, userUuid, key) }

  override suspend fun deleteMemberStream(
    roomUuid: String,
    userUuid: String,
    type: String,
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.deleteMemberStream(appKey, roomUuid, userUuid, type) }

  override suspend fun deleteRoomProperty(roomUuid: String, key: String): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.deleteRoomProperty(appKey, roomUuid, key) }

  override suspend fun endRoom(roomUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.endRoom(appKey, roomUuid) }

  override suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult> =
    withContext(Dispatchers.IO) { remote.fetchRoomSnapshot(appKey, roomUuid) }

  override suspend fun fetchRoomTemplate(roomId: String): NEResult<RoomTemplateResult> =
    withContext(Dispatchers.IO) { remote.fetchRoomTemplate(appKey, roomId) }

  override suspend fun handOverMyRole(roomUuid: String, userUuid: String): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.handOverMyRole(appKey, roomUuid, userUuid) }

  override suspend fun joinRoom(
    params: NEJoinRoomParams,
    options: NEJoinRoomOptions,
  ): NEResult<JoinRoomResult> =
    withContext(Dispatchers.IO) {
      // Initial properties are wrapped the same way as in createRoom, and the last request field
      // is always sent empty.
      remote.joinRoom(
        appKey,
        params.roomUuid,
        JoinRoomRequest(
          params.userName,
          params.role,
          params.password,
          params.initialProperties.mapValues { entry -> mapOf("value" to entry.value) },
          emptyMap(),
        ),
      )
    }

  /**
   * value is forwarded as is, without the "value" wrapping used for initial properties, so the
   * caller shapes the map.
   */
  override suspend fun updateMemberProperty(
    roomUuid: String,
    userUuid: String,
    key: String,
    value: Map<String, Any?>,
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.updateMemberProperty(appKey, roomUuid, userUuid, key, value)
    }

  override suspend fun updateMemberStream(
    roomUuid: String,
    userUuid: String,
    type: String,
    params: Map<String, Any?>,
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.updateMemberStream(appKey, roomUuid, userUuid, type, params)
    }

  /**
   * associatedUuid may be null and is passed through unchanged.
   */
  override suspend fun updateRoomProperty(
    roomUuid: String,
    key: String,
    value: Map<String, Any?>,
    associatedUuid: String?,
  ): NEResult<Unit> =
    withContext(Dispatchers.IO) {
      remote.updateRoomProperty(appKey, roomUuid, key, value, associatedUuid)
    }

  /**
   * Every read returns the same shared flow, so all collectors see the same events from one IM
   * observer.
   */
  override val roomEvents: Flow<RoomEvent>
    get() = _roomEventFlow
}
