/*
 * Keeps the client-side state of one joined room and keeps it in step with the server.
 * Construction builds RoomData from the join result, registers the local member without notifying
 * anyone, and then launches a startup task. Room events are filtered by room uuid and checked
 * against a sequence counter, then applied to RoomData and its members. A gap in the sequence, or
 * the network becoming available again, triggers a snapshot fetch that replaces room and member
 * state in bulk. The shutdown method runs at most once: it tells listeners the room ended,
 * unregisters auth and IM listeners, destroys the controllers that were created and cancels the
 * lifecycle scope.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.NetworkStatus
import com.netease.yunxin.kit.common.utils.NetworkStatusTracker
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.live.LiveControllerImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveChatroomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberNameChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberRoleChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamResetEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberStreamUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate
import com.netease.yunxin.kit.roomkit.impl.model.RoomClosedEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomDetail
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveChangeMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomMember
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyDeleteEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyUpdateEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.SequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RtcStatsHelper

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * firstSnapshotResult is only handed to the startup task, and onCloseCallback is invoked from
 * shutdown, which the closed flag limits to one run.
 */
internal class RoomContextImpl(
  private val params: NEJoinRoomParams,
  private val options: NEJoinRoomOptions,
  private val serverConfig: NEServerConfig?,
  private val templateResult: RoomTemplateResult,
  firstSnapshotResult: RoomSnapshotResult?,
  private val joinResult: JoinRoomResult,
  private val onCloseCallback: () -> Unit
) : CoroutineRunner(), NERoomContext {
  /**
   * The string constants are reason tags for fetchSnapshot, and fetchSnapshotCounts counts
   * attempts separately under each tag.
   */
  companion object {
    private const val TAG = "RoomContext"
    private const val INITIAL = "initial"
    private const val LOGIN = "login"
    private const val SEQUENCE_DISCONTINUE = "sequence_discontinue"
    private const val NETWORK_ERROR = "network_error"
  }

  /**
   * The scope is cancelled at the end of shutdown, so the room-event and network-status collectors
   * launched on it stop when the room closes.
   */
  private val lifeCycleScope: CoroutineScope by lazy { LifeCycleScopeProvider() }
  private val roomRepository: RoomRepository by lazy { RoomRepositoryProvider() }
  private val imRepository: IMRepository by lazy { ImRepositoryProvider() }

  /**
   * Built lazily from the template roles; findRoleByName searches this list for every member it
   * builds or updates.
   */
  private val template by lazy { NERoomTemplate(templateResult.roles) }

  /**
   * Set by compareAndSet when a fetch loop starts, so a second fetchSnapshot call made while a
   * loop is running returns without fetching. It is cleared just before a successful result is
   * applied.
   */
  private val isFetchingSnapshot = AtomicBoolean(false)

  /**
   * Holds one entry per reason tag, and every retry adds one to it. The totals are logged once, in
   * shutdown.
   */
  private val fetchSnapshotCounts = HashMap<String, Int>()

  /**
   * Attached to roomData in its initializer below, which forces this lazy value during
   * construction.
   */
  private val roomInfoPropertyChangeListener by lazy { RoomInfoPropertyChangeListener(this) }

  /**
   * Attached to every member that passes through addMembers.
   */
  private val memberPropertyChangeListener by lazy { RoomContextMemberPropertyChangeListener(this) }

  /**
   * Created by the first addRtcStatsListener call, then detached and nulled in shutdown.
   */
  private var rtcStatsHelper: RtcStatsHelper? = null

  /**
   * Registered and unregistered through handleAuthEvents; shutdown unregisters it.
   */
  private val authEventListener by lazy { RoomContextAuthListener(this) }

  /**
   * Registered and unregistered through handleImEvents; shutdown unregisters it.
   */
  private val imEventListener by lazy { RoomContextImEventListener(this) }

  /**
   * Init blocks and property initializers run in textual order, so the live password is copied in
   * before roomData below captures the properties.
   */
  init {
    joinResult.room.properties.live?.password = joinResult.room.livePassword
  }

  /**
   * Mutable room state shared with every controller; events and snapshots update it in place.
   */
  internal val roomData = RoomData(
    joinResult.room.roomUuid,
    joinResult.room.roomName,
    joinResult.room.password,
    joinResult.room.rtcCid,
    joinResult.room.remainingSeconds,
    joinResult.room.properties
  ).apply {
    addPropertyChangeListener(roomInfoPropertyChangeListener)
  }

  /**
   * Captured once at construction, so a later change to roomData.roomName made by updateRoomInfo
   * does not reach this value.
   */
  override val roomName: String = roomData.roomName

  override val sipCid: String? = roomData.sip?.sipCid

  override val remainingSeconds: Double? = roomData.remainingSeconds

  override val roomUuid: String = roomData.roomUuid

  override val password: String? = roomData.password

  /**
   * Falls back to 0 when the join result has no rtc properties.
   */
  override val rtcStartTime: Long = joinResult.room.properties.rtc?.startTime ?: 0L

  /**
   * Each lazy controller adds itself here on first access, so shutdown destroys only the
   * controllers that were actually created.
   */
  private val destroyables = ArrayList<IDestroyable>()

  /**
   * Set by shutdown; once it is true, handleRoomEvents ignores events and fetch loops stop before
   * their next attempt.
   */
  private var closed = false

  /**
   * Sequence of the last applied event. It starts at -1 so that an event with sequence 0 counts as
   * continuous.
   */
  private var curSequence = -1

  /**
   * Highest sequence seen so far, including events skipped because of a gap; updateRoomData
   * rejects snapshots older than this.
   */
  private var latestSequence = -1

  /**
   * Shared with the controllers so that they can notify the same listeners.
   */
  private val roomListenerRegistry = ListenerRegistry<NERoomListener>()

  override val localMember: NERoomMember

  internal val localUserUuid: String

  private val localUserRole: String

  /**
   * Set by addMembers when an added member is sharing its screen.
   */
  internal var screenShareUserUuid: String? = null

  override fun getMember(uuid: String): NERoomMember? {
    return roomData.getMember(uuid)
  }

  /**
   * Recomputed on every access from the member map, leaving out the local user.
   */
  override val remoteMembers: List<NERoomMember>
    get() = roomData.uid2members.values.filter { it.userUuid != localUserUuid }

  /**
   * Each stored property is unwrapped to its inner value, matching the {"value": ...} maps that
   * the update methods send.
   */
  override val roomProperties: Map<String, String>
    get() = roomData.propertyHolder.getValue().mapValues { it.value.value }

  fun getScreenSharingUserUuid(): String? = screenShareUserUuid

  override val isRoomLocked: Boolean
    get() = roomData.isLocked

  /**
   * The chatroom id is null when the join result carries no chatroom properties.
   */
  override val chatController: NERoomChatControllerImpl by lazy {
    NERoomChatControllerImpl(
      joinResult.room.properties.chatroom?.chatroomId,
      roomData,
      roomListenerRegistry
    ).also { destroyables.add(it) }
  }

  override val whiteboardController: NERoomWhiteboardController by lazy {
    NERoomWhiteboardControllerImpl(
      serverConfig?.whiteboardServerConfig,
      joinResult,
      roomData,
      roomListenerRegistry
    ).also { destroyables.add(it) }
  }

  /**
   * Also created as a side effect of handleLocalMemberPermissions, which updateRoomData calls on
   * every applied snapshot.
   */
  override val rtcController: RtcControllerImpl by lazy {
    RtcControllerImpl(
      serverConfig?.rtcServerConfig,
      templateResult,
      joinResult,
      roomData,
      roomListenerRegistry
    ).also { destroyables.add(it) }
  }

  override val liveController: LiveControllerImpl by lazy {
    LiveControllerImpl(joinResult, roomData).also { destroyables.add(it) }
  }

  /**
   * Runs after roomData and the lazy fields are declared, because it reads the template and
   * whiteboard state. startup is the last step, so the startup task sees localMember and
   * localUserUuid already set.
   */
  init {
    val member =
      joinResult.member.run {
        // findRoleByName uses first, so a role missing from the template throws
        // NoSuchElementException and construction fails.
        LocalRoomMemberImpl(
          userUuid,
          userName,
          findRoleByName(role),
          streams.isAudioOn,
          streams.isVideoOn,
          properties.states?.isInRtcChannel ?: false,
          properties.states?.isInChatroom ?: false,
          streams.isSubVideoOn,
          isMemberWhiteboardSharing(joinResult.member.userUuid),
          rtcUid,
          rtcKey,
          rtcToken,
          wbAuth,
          properties.extraProperties,
          NEClientType.fromValue(clientType.uppercase(Locale.getDefault()))
        )
      }
    roomData.localMember = member
    // needNotify is false, so listeners get no join callback for the local user.
    addMembers(listOf(member), false)
    localMember = member
    localUserUuid = localMember.uuid
    localUserRole = localMember.role.name
    startup(firstSnapshotResult)
  }

  /**
   * A member whose uuid is already known replaces the stored entry. The rtc-id index is updated to
   * match.
   */
  private fun addMembers(members: List<RoomMemberImpl>, needNotify: Boolean = true) {
    if (members.isEmpty()) {
      return
    }
    RoomLog.i(TAG, "add members: ${members.joinToString { it.userUuid }}")
    members.forEach { member ->
      member.addPropertyChangeListener(memberPropertyChangeListener)
      // put returns the member it replaced, which the rtc-index cleanup below needs.
      val old = roomData.uid2members.put(member.userUuid, member)
      if (member.rtcUid != null) {
        roomData.rtcId2members[member.rtcUid] = member
      }
      if (member.isSharingScreen) {
        screenShareUserUuid = member.uuid
      }
      // The old rtc id is removed only after the new one is stored, and only when the two differ.
      // Example: user a rejoins with rtcUid 200 in place of 100, so 200 is indexed and 100 is
      // dropped; if both were 200, the new entry would stay.
      if (old != null && old.rtcUid != member.rtcUid) {
        roomData.rtcId2members.remove(old.rtcUid)
      }
    }
    // Snapshots applied with needNotify false add members without callbacks; removals made by the
    // same update still notify.
    if (needNotify) {
      notifyListenersDelay { it.onMemberJoinRoom(members) }
    }
  }

  /**
   * An empty list returns early, so listeners never get an empty leave callback.
   */
  private fun removeMembers(members: List<RoomMemberImpl>) {
    if (members.isEmpty()) {
      return
    }
    RoomLog.i(TAG, "remove members: ${members.joinToString { it.userUuid }}")
    members.forEach {
      // The screen-sharing flag is cleared before the member leaves the maps.
      it.isSharingScreen = false
      roomData.uid2members.remove(it.userUuid)
      if (it.rtcUid != null) {
        roomData.rtcId2members.remove(it.rtcUid)
      }
    }
    notifyListenersDelay { it.onMemberLeaveRoom(members) }
  }

  /**
   * Does nothing when the uuid is not in the member map.
   */
  private fun updateMemberInfo(userUuid: String, action: (RoomMemberImpl) -> Unit) {
    roomData.uid2members[userUuid]?.let(action)
  }

  /**
   * Overwrites a known member from a server record, but leaves rtcUid unchanged; updateRoomData
   * calls it only when the rtc uids match. The whiteboard flag reads roomData, so the room info
   * has to be updated first.
   */
  private fun updateMemberInfo(member: RoomMemberImpl, updated: RoomMember) {
    member.name = updated.userName
    member.role = findRoleByName(updated.role)
    // Only the server-side flag comes from the record; isInRtcChannelOnClientSide is left as it
    // was.
    member.isInRtcChannelOnServerSide = updated.properties.states?.isInRtcChannel ?: false
    member.isInChatroom = updated.properties.states?.isInChatroom ?: false
    member.isAudioOn = updated.streams.isAudioOn
    member.isVideoOn = updated.streams.isVideoOn
    member.isSharingScreen = updated.streams.isSubVideoOn
    member.isSharingWhiteboard = isMemberWhiteboardSharing(member.userUuid)
    // reset replaces the member's extra properties as a whole, while events only merge them or
    // remove keys.
    member.propertyHolder.reset(updated.properties.extraProperties)
  }

  internal fun shutdown(reason: NERoomEndReason) {
    if (!closed) {
      RoomLog.i(TAG, "close room: reason=$reason")
      outputFetchCount()
      // closed is set before the callback and notifications, so events and fetch loops that run
      // meanwhile are ignored.
      closed = true
      onCloseCallback()
      // Notified inline rather than delayed, so onRoomEnded reaches listeners before the registry
      // is cleared. Delayed notifications that run after the clear reach no one.
      notifyListeners { it.onRoomEnded(reason) }
      roomListenerRegistry.clear()
      handleAuthEvents(false)
      handleImEvents(false)
      // Stats are detached before the RTC controller releases the engine; detaching afterwards
      // would register the room with the engine again and keep it from ever being released.
      rtcStatsHelper?.stopListeningRtcStatsEvent()
      rtcStatsHelper = null
      destroyables.forEach { it.destroy() }
      destroyables.clear()
      // Cancelled last, stopping the room-event and network collectors after everything else is
      // released.
      lifeCycleScope.cancel()
    }
  }

  override fun addRoomListener(listener: NERoomListener) {
    roomListenerRegistry.addListener(listener)
  }

  override fun removeRoomListener(listener: NERoomListener) {
    roomListenerRegistry.removeListener(listener)
  }

  override fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
    RoomLog.i(TAG, "addRtcStatsListener,listener:$listener")
    // The first listener creates the helper, and later listeners reuse it.
    if (rtcStatsHelper == null) {
      rtcStatsHelper = RtcStatsHelper(roomData)
    }
    rtcStatsHelper?.addRtcStatsListener(listener)
  }

  override fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
    RoomLog.i(TAG, "removeRtcStatsListener,listener:$listener")
    rtcStatsHelper?.removeRtcStatsListener(listener)
  }

  override fun changeMemberRole(userUuid: String, role: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "changeMemberRole: $userUuid $role")
    // Only the server request is made here; the local role changes when a MemberRoleChangeEvent is
    // applied.
    launch(callback) { roomRepository.changeMemberInfo(roomUuid, userUuid, role = role) }
  }

  override fun changeMyName(name: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "changeMyName: $name")
    launch(callback) {
      // The local name is updated right away on success, without waiting for a name-change event.
      roomRepository.changeMemberInfo(roomUuid, localUserUuid, name).onSuccess {
        updateMemberInfo(localUserUuid) { member -> member.name = name }
      }
    }
  }

  override fun deleteMemberProperty(userUuid: String, key: String, callback: NECallback<Unit>) {
    launch(callback) { roomRepository.deleteMemberProperty(roomUuid, userUuid, key) }
  }

  override fun deleteRoomProperty(key: String, callback: NECallback<Unit>) {
    launch(callback) { roomRepository.deleteRoomProperty(roomUuid, key) }
  }

  override fun endRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "end room")
    launch(callback) { roomRepository.endRoom(roomUuid) }
  }

  override fun handOverMyRole(userUuid: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "handOverMyRole: $userUuid $localUserRole")
    launch(callback) { roomRepository.handOverMyRole(roomUuid, userUuid) }
  }

  override fun kickMemberOut(userUuid: String, callback: NECallback<Unit>) {
    RoomLog.i(TAG, "kickMemberOut: $userUuid")
    launch(callback) { roomRepository.deleteMember(roomUuid, userUuid) }
  }

  /**
   * The room is shut down locally before the server request. This coroutine is not started on
   * lifeCycleScope, so the cancel in shutdown does not stop it, and the self-leave event that
   * follows is ignored because closed is set.
   */
  override fun leaveRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "leave room")
    launch(callback) {
      shutdown(NERoomEndReason.LEAVE_BY_SELF)
      roomRepository.deleteMember(roomUuid, localUserUuid)
    }
  }

  /**
   * Locking stores the room property "lock" with value 1; unlockRoom deletes that key.
   */
  override fun lockRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "lock room")
    launch(callback) {
      roomRepository.updateRoomProperty(
        roomUuid,
        "lock",
        mapOf("value" to 1)
      )
    }
  }

  override fun unlockRoom(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "unlock room")
    launch(callback) { roomRepository.deleteRoomProperty(roomUuid, "lock") }
  }

  override fun updateMemberProperty(
    userUuid: String,
    key: String,
    value: String,
    callback: NECallback<Unit>
  ) {
    launch(callback) {
      // The value is wrapped as {"value": value}, the same shape used for room properties.
      roomRepository.updateMemberProperty(roomUuid, userUuid, key, mapOf("value" to value))
    }
  }

  override fun updateRoomProperty(
    key: String,
    value: String,
    associatedUserUuid: String?,
    callback: NECallback<Unit>
  ) {
    launch(callback) {
      roomRepository.updateRoomProperty(roomUuid, key, mapOf("value" to value), associatedUserUuid)
    }
  }

  /**
   * Throws NoSuchElementException when no template role has this name; this applies to
   * construction, snapshots and role-change events.
   */
  private fun findRoleByName(role: String): NERoomRole {
    return template.roles.first { it.name == role }
  }

  internal fun handleAuthEvents(listen: Boolean) {
    // The auth service comes from the global NERoomKit instance, not from this room.
    val authService = NERoomKit.instance.getService(NEAuthService::class.java)
    if (listen) {
      authService.addAuthListener(authEventListener)
    } else {
      authService.removeAuthListener(authEventListener)
    }
  }

  internal fun handleImEvents(listen: Boolean) {
    if (listen) {
      imRepository.addAuthListener(imEventListener)
    } else {
      imRepository.removeAuthListener(imEventListener)
    }
  }

  internal fun handleLocalMemberPermissions(localMember: NERoomMember) {
    // Only the local member's uuid passes. Reaching rtcController creates it lazily if it does not
    // exist yet.
    if (localMember.uuid == localUserUuid) {
      rtcController.handleStreamsPermission(localMember)
    }
  }

  internal fun handleNetworkStatusEvents() {
    lifeCycleScope.launch {
      // drop(1) skips the current status delivered when collection starts. Only a later change to
      // Available triggers a resync.
      NetworkStatusTracker.getInstance(ContextRegistry.context).statusFlow.drop(1).map {
        // map is used only for its side effect, and the argument-less collect() drives the flow.
        // Each later change to Available starts a fetch tagged NETWORK_ERROR.
        if (it == NetworkStatus.Available) {
          fetchSnapshot(NETWORK_ERROR)
        }
      }.collect()
    }
  }

  /**
   * Works in two stages: a sequence check decides whether an event is applied, and the second when
   * applies it to roomData. A room-closed event ends the room whatever its sequence.
   */
  internal fun handleRoomEvents(event: RoomEvent) {
    if (closed) {
      RoomLog.w(TAG, "ignore room event due to closed: $event")
      return
    }
    // Events that are neither room-closed nor sequenced are dropped here.
    when (event) {
      is RoomClosedEvent -> {
        shutdown(getRoomEndReason(event.detail.reason))
        return
      }
      is SequenceRoomEvent -> {
        // Example: cur=5 and latest=5. Event 6 is applied and moves both to 6. Event 9 sets latest
        // to 9 and fetches a snapshot. A repeat of event 6, or an older event, is dropped.
        if (event.sequence == curSequence + 1) {
          curSequence = event.sequence
          latestSequence = event.sequence
        } else if (event.sequence > curSequence + 1 && event.sequence > latestSequence) {
          RoomLog.w(TAG, "sequence not continuous, refetch snapshot: cur=$curSequence, latest=$latestSequence, actual=${event.sequence}")
          latestSequence = event.sequence
          // The event that revealed the gap is not applied, because the snapshot is expected to
          // include its effect.
          fetchSnapshot(SEQUENCE_DISCONTINUE)
          return
        } else {
          return
        }
      }
      else -> return
    }
    when (event) {
      is RoomPropertyDeleteEvent -> {
        // Removing wbSharingUuid clears the sharing info and recomputes the member flags; removing
        // live clears liveState. In every case the key also leaves the property holder.
        if (event.detail.key == "wbSharingUuid") {
          roomData.updateWhiteboardSharingInfo(null, event.operatorUuid)
          roomData.updateWhiteboardSharingMember()
        } else if (event.detail.key == "live") {
          roomData.liveState = null
        }
        roomData.propertyHolder.remove(event.detail.key)
      }
      is RoomPropertyUpdateEvent -> {
        // Extra properties are merged with putAll, unlike updateRoomInfo, which replaces them.
        event.detail.properties.extraProperties?.let { roomData.propertyHolder.putAll(it) }
        event.detail.properties.wbSharingUuid?.let {
          roomData.updateWhiteboardSharingInfo(it.value, event.operatorUuid)
          roomData.updateWhiteboardSharingMember()
        }
        event.detail.properties.live?.let { roomData.liveState = it }
      }
      is MemberPropertyDeleteEvent -> {
        // Events for members missing from the map are ignored, here and in the member branches
        // below.
        roomData.uid2members[event.detail.operated.userUuid]?.propertyHolder?.remove(event.detail.key)
      }
      is MemberPropertyUpdateEvent -> {
        roomData.uid2members[event.detail.operated.userUuid]?.let { member ->
          event.detail.properties.extraProperties?.let { member.propertyHolder.putAll(it) }
        }
      }
      is MemberJoinRoomEvent -> {
        // Known uuids are replaced by addMembers, which also fixes up the rtc index.
        addMembers(event.detail.members.map { createMember(it) })
      }
      is MemberLeaveRoomEvent -> {
        // The local user's own removal ends the room instead of removing a member entry.
        val selfRemoved = event.detail.members.find { it.userUuid == localUserUuid }
        if (selfRemoved != null) {
          RoomLog.w(TAG, "self leave reason: ${selfRemoved.reason}")
          // A removal that names a different device id is ignored, so this device stays in the
          // room.
          if (selfRemoved.reason?.deviceId != null && selfRemoved.reason.deviceId != DeviceId.value) {
            return
          }
          // SELF_KICK maps to KICK_BY_SELF; otherwise an operator other than the local user maps
          // to KICK_OUT; anything else maps to LEAVE_BY_SELF.
          shutdown(
            when {
              selfRemoved.reason?.type == "SELF_KICK" -> NERoomEndReason.KICK_BY_SELF
              event.detail.operator.userUuid != localUserUuid -> NERoomEndReason.KICK_OUT
              else -> NERoomEndReason.LEAVE_BY_SELF
            }
          )
        } else {
          // A member is removed only if its stored rtcUid matches the event's. Example: stored
          // 200, event 100, so a member who has already rejoined is kept.
          removeMembers(event.detail.members.mapNotNull {
            roomData.uid2members[it.userUuid]?.takeIf { member -> member.rtcUid == it.rtcUid }
          })
        }
      }
      is MemberJoinChatroomEvent -> {
        event.detail.members.forEach {
          roomData.uid2members[it.userUuid]?.isInChatroom = true
        }
      }
      is MemberLeaveChatroomEvent -> {
        event.detail.members.forEach {
          roomData.uid2members[it.userUuid]?.isInChatroom = false
        }
      }
      is MemberJoinRtcChannelEvent -> {
        event.detail.members.forEach {
          roomData.uid2members[it.userUuid]?.isInRtcChannelOnServerSide = true
        }
      }
      is MemberLeaveRtcChannelEvent -> {
        event.detail.members.forEach {
          roomData.uid2members[it.userUuid]?.isInRtcChannelOnServerSide = false
        }
      }
      is MemberStreamResetEvent -> {
        // Turns off audio, video and screen sharing but leaves the operator records unchanged.
        roomData.uid2members[event.detail.member.userUuid]?.let { member ->
          member.isAudioOn = false
          member.isVideoOn = false
          member.isSharingScreen = false
        }
      }
      is MemberStreamDeleteEvent -> {
        roomData.uid2members[event.detail.member.userUuid]?.let { member ->
          event.detail.operator.userUuid.let { operatorId ->
            when (event.detail.streamType) {
              "audio" -> {
                // The operator is recorded before the flag changes. Stream types other than audio,
                // video and subVideo are ignored.
                member.audioStateOperatorRecord.set(false, operatorId)
                member.isAudioOn = false
              }
              "video" -> {
                member.videoStateOperatorRecord.set(false, operatorId)
                member.isVideoOn = false
              }
              "subVideo" -> {
                member.screenShareStateOperatorRecord.set(false, operatorId)
                member.isSharingScreen = false
              }
              else -> {}
            }
          }
        }
      }
      is MemberStreamUpdateEvent -> {
        roomData.uid2members[event.detail.member.userUuid]?.let { member ->
          event.detail.streams.let { streams ->
            event.detail.operator.userUuid.let { operatorId ->
              if (streams.audio != null) {
                member.audioStateOperatorRecord.set(streams.isAudioOn, operatorId)
                member.isAudioOn = streams.isAudioOn
              }
              if (streams.video != null) {
                member.videoStateOperatorRecord.set(streams.isVideoOn, operatorId)
                member.isVideoOn = streams.isVideoOn
              }
              if (streams.subVideo != null) {
                member.screenShareStateOperatorRecord.set(streams.isSubVideoOn, operatorId)
                member.isSharingScreen = streams.isSubVideoOn
              }
            }
          }
        }
      }
      is MemberRoleChangeEvent -> {
        // An unknown role name throws, as in findRoleByName.
        roomData.uid2members[event.detail.member.userUuid]?.let { member ->
          member.role = findRoleByName(event.detail.role)
        }
      }
      is MemberNameChangeEvent -> {
        roomData.uid2members[event.detail.member.userUuid]?.name = event.detail.userName
      }
      is RoomLiveChangeMessageEvent -> {
        roomData.liveState = event.data
      }
      else -> {}
    }
  }

  /**
   * The repository flow carries events for every room, so only this room's uuid passes. Collecting
   * on lifeCycleScope ties the collector to this context's lifetime.
   */
  internal fun startListeningRoomEvents() {
    lifeCycleScope.launch {
      roomRepository.roomEvents
        .filter { it.roomUuid == roomUuid }
        .collect(RoomEventCollector(this@RoomContextImpl))
    }
  }

  /**
   * Throws if the member's role is not in the template.
   */
  private fun createMember(member: RoomMember): RoomMemberImpl {
    return RoomMemberImpl(
      member.userUuid,
      member.rtcUid,
      member.userName,
      findRoleByName(member.role),
      member.streams.isAudioOn,
      member.streams.isVideoOn,
      member.properties.states?.isInRtcChannel ?: false,
      member.properties.states?.isInChatroom ?: false,
      member.streams.isSubVideoOn,
      isMemberWhiteboardSharing(member.userUuid),
      member.properties.extraProperties,
      NEClientType.fromValue(member.clientType.uppercase(Locale.getDefault())),
    )
      .also { it.isInRtcChannelOnClientSide = roomData.pendingJoinedRtcIds.remove(it.rtcUid.toString()) }
  }

  /**
   * Applied only when the snapshot's sequence is at least latestSequence; both counters then jump
   * to it. needNotify only affects join callbacks.
   */
  internal fun updateRoomData(snapshot: RoomSnapshotResult, needNotify: Boolean = true) {
    if (snapshot.sequence >= latestSequence) {
      RoomLog.i(TAG, "update room data")
      curSequence = snapshot.sequence
      latestSequence = snapshot.sequence
      // Room info is updated first, so the whiteboard flags set on members below read the new
      // sharing uuid.
      updateRoomInfo(snapshot.snapshot.room)
      val newMembers = ArrayList<RoomMemberImpl>()
      snapshot.snapshot.members.forEach { member ->
        val old = roomData.uid2members[member.userUuid]
        // A member with a new rtcUid is rebuilt rather than updated, because updateMemberInfo
        // never changes rtcUid.
        if (old == null || old.rtcUid != member.rtcUid) {
          newMembers.add(createMember(member))
        } else {
          updateMemberInfo(old, member)
        }
      }
      // Example: stored a, b and local, with a snapshot of a (same rtcUid) and c. Then a is
      // updated, c is added and b is removed. The local user is never removed by a snapshot.
      val removedMembers =
        roomData.uid2members.minus(snapshot.snapshot.members.map { it.userUuid })
          .minus(listOf(localUserUuid)).values.toList()
      addMembers(newMembers, needNotify)
      removeMembers(removedMembers)
      // Runs after the adds and removals, so the flags reflect the final member set.
      roomData.updateWhiteboardSharingMember()
      handleLocalMemberPermissions(localMember)
    } else {
      RoomLog.w(TAG, "illegal sequence, cur=$curSequence, latest=$latestSequence, actual=${snapshot.sequence}")
    }
  }

  /**
   * The snapshot's live info replaces liveState but keeps the password already held; with no
   * current liveState the password becomes null.
   */
  private fun updateRoomInfo(roomDetail: RoomDetail) {
    roomData.roomName = roomDetail.roomName
    roomDetail.properties.live?.let {
      it.password = roomData.liveState?.password
    }
    roomData.liveState = roomDetail.properties.live
    roomData.updateWhiteboardSharingInfo(roomDetail.properties.wbSharingUuid?.value, null)
    // Extra room properties are replaced as a whole.
    roomData.propertyHolder.reset(roomDetail.properties.extraProperties)
  }

  internal fun isMemberWhiteboardSharing(userUuid: String): Boolean {
    return roomData.whiteboardSharingUuid == userUuid
  }

  private fun incrementFetchCount(reason: String) {
    fetchSnapshotCounts[reason] = (fetchSnapshotCounts[reason] ?: 0) + 1
  }

  private fun outputFetchCount() {
    RoomLog.i(
      TAG,
      "fetch snapshot counts: ${fetchSnapshotCounts.entries.joinToString {
        "${it.key}=${it.value}"
      }}"
    )
  }

  /**
   * Tries up to three times, waiting 100 ms after the first failure and 200 ms after the second. A
   * missing room ends the room as CLOSE_BY_MEMBER and a missing member as KICK_OUT; other errors
   * are retried, and a third failure ends the room with SYNC_DATA_ERROR.
   */
  internal fun fetchSnapshot(reason: String) {
    RoomLog.i(TAG, "fetch room snapshot")
    launch {
      if (!isFetchingSnapshot.compareAndSet(false, true)) {
        return@launch
      }
      for (i in 1..3) {
        // Checked before each attempt, so a room closed during a wait stops the loop.
        if (!isActive || closed) {
          return@launch
        }
        incrementFetchCount(reason)
        val result = roomRepository.fetchRoomSnapshot(roomUuid)
        if (result.isSuccess) {
          // Cleared before updateRoomData, so a fetch requested while the snapshot is being
          // applied can start a new loop.
          isFetchingSnapshot.compareAndSet(true, false)
          updateRoomData(result.data!!)
          return@launch
        } else {
          RoomLog.e(TAG, "fetch room snapshot error: index=$i code=${result.code} msg=${result.msg}")
          when (result.code) {
            NEErrorCode.ROOM_NOT_EXISTS -> {
              shutdown(NERoomEndReason.CLOSE_BY_MEMBER)
              return@launch
            }
            NEErrorCode.ROOM_MEMBER_NOT_EXISTS -> {
              shutdown(NERoomEndReason.KICK_OUT)
              return@launch
            }
          }
        }
        if (i < 3) {
          delay(100L * i)
        }
      }
      RoomLog.e(TAG, "fetch room snapshot error too many times")
      shutdown(NERoomEndReason.SYNC_DATA_ERROR)
    }
  }

  // notifies on a later dispatch instead of inline
  internal fun notifyListenersDelay(action: (NERoomListener) -> Unit) {
    // delay(1) suspends for at least one millisecond, so the action runs after the caller has
    // returned.
    launch {
      delay(1)
      notifyListeners(action)
    }
  }

  private fun notifyListeners(action: (NERoomListener) -> Unit) {
    roomListenerRegistry.notifyListeners(action)
  }

  /**
   * Any reason string not listed maps to UNKNOWN.
   */
  private fun getRoomEndReason(reason: String): NERoomEndReason {
    return when (reason) {
      "CLOSE_BY_MEMBER" -> NERoomEndReason.CLOSE_BY_MEMBER
      "CLOSE_BY_BACKEND" -> NERoomEndReason.CLOSE_BY_BACKEND
      "END_OF_LIFE" -> NERoomEndReason.END_OF_LIFE
      "ALL_MEMBERS_OUT" -> NERoomEndReason.ALL_MEMBERS_OUT
      else -> NERoomEndReason.UNKNOWN
    }
  }

  /**
   * Called last in the init block with the first snapshot, which may be null.
   */
  private fun startup(firstSnapshotResult: RoomSnapshotResult?) {
    launch { RoomStartupTask(this@RoomContextImpl, firstSnapshotResult).start() }
  }
}
