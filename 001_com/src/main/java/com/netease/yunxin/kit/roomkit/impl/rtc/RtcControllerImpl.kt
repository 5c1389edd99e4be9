/*
 * Connects a joined room to the RTC engine. The constructor reads the channel id, RTC uid and key
 * from the join result, initializes the per-room RTC repository, and registers one engine
 * callback. That callback turns engine events into room listener notifications and keeps the
 * in-channel flags in roomData current. Mute, unmute and screen-share requests go to the room
 * server as stream add or delete calls inside launch, and success handlers that receive this
 * controller take over afterwards. Synchronous engine calls pass the engine return code through
 * handleResult, and calls keyed by user uuid return -1 when no RTC uid can be resolved.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcMediaRelayParam
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcServerAddresses
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERtcServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.RoomContextImpl
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.PermissionStreams
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlin.math.max
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One instance per joined room. When isSupported is false, init only logs an error, so this
 * instance never initializes the repository and never attaches its callback. isSpeakerphoneOn is
 * the only method here that checks isSupported itself before using rtcRepository.
 */
internal class RtcControllerImpl(
  private val serverConfig: NERtcServerConfig?,
  private val templateResult: RoomTemplateResult,
  private val joinResult: JoinRoomResult,
  internal val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>
) : PreviewControllerImpl(), NERoomRtcController, IDestroyable {
  companion object {
    const val TAG = "RtcControllerImpl"
  }

  /**
   * Lets engine return codes be written as call().handleResult(). The JvmName keeps this extension
   * from having the same JVM signature as the single-Int handleResult it forwards to.
   */
  @JvmName("handleResultOf")
  private fun Int.handleResult(): Int = handleResult(this)

  /**
   * The channel id, RTC uid and key may each be null or empty; isSupported requires all three to
   * be non-empty.
   */
  private val rtcCid = joinResult.room.rtcCid
  internal val rtcUid = joinResult.member.rtcUid
  private val rtcKey = joinResult.member.rtcKey
  internal val roomUuid = joinResult.room.roomUuid
  private val userUuid = joinResult.member.userUuid
  private val retrofitRtcService by lazy { RtcRepositoryProvider() }
  /**
   * The repository is obtained by room uuid through getInstance, and destroy releases it with the
   * same uuid, so both must use roomUuid.
   */
  internal val rtcRepository by lazy { RTCRepository.getInstance(roomUuid) }
  /**
   * Serializes the join request together with its success or failure action, so two overlapping
   * joinRtcChannel calls do not run their server request and token handling at the same time.
   */
  private val joinRtcChannelMutex = Mutex()
  /**
   * Records whether this controller last enabled the local audio or video track successfully. The
   * enable methods skip the engine call while the flag is true, and destroy only disables a track
   * that is flagged on.
   */
  private var audioEnabled = false
  private var videoEnabled = false
  /**
   * Kept so that destroy can remove the same listener instance from the repository.
   */
  private var rtcCallback: NERtcCallbackEx? = null
  /**
   * Completed once by onJoinChannel and then cleared, so each pending join gets exactly one
   * result; destroy also clears it, which drops any join result that arrives later.
   */
  internal var joinRtcChannelCallback: NECallback<Unit>? = null

  init {
    if (!isSupported()) {
      RoomLog.e(TAG, "rtc is unsupported in current room")
    } else {
      val options =
        NERtcOption().apply {
          logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
          logLevel = RtcUtils.getLogLevel()
          // A null serverConfig leaves serverAddresses null, because normalizeToServerAddresses
          // returns null for a null receiver.
          serverAddresses = serverConfig?.normalizeToServerAddresses()
        }
      rtcCallback =
        object : NERtcCallbackWrapper() {
          override fun onAudioDeviceChanged(selected: Int) {
            // Engine codes 0, 1 and 3 map to speaker, wired headset and Bluetooth; every other
            // code, 2 included, is reported as earpiece.
            val device =
              when (selected) {
                0 -> NEAudioOutputDevice.SPEAKER_PHONE
                1 -> NEAudioOutputDevice.WIRED_HEADSET
                3 -> NEAudioOutputDevice.BLUETOOTH_HEADSET
                else -> NEAudioOutputDevice.EARPIECE
              }
            roomListenerRegistry.notifyListeners(AudioDeviceChangedNotify(device))
          }

          override fun onDisconnect(reason: Int) {
            RoomLog.i(TAG, "onDisconnect: reason=$reason")
            // Losing the connection clears the local client-side flag before listeners hear about
            // it, so a listener that reads roomData sees the member as out of the channel.
            roomData.localMember.isInRtcChannelOnClientSide = false
            roomListenerRegistry.notifyListeners(DisconnectNotify(reason))
          }

          override fun onError(code: Int) {
            RoomLog.e(TAG, "onError: code=$code")
            roomListenerRegistry.notifyListeners(ErrorNotify(code))
          }

          override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
            RoomLog.i(
              TAG,
              "onJoinChannel: result=$result, channelId=$channelId:$rtcCid, elapsed=$elapsed"
            )
            result.let {
              // A result of 0 marks the local member as in the channel and completes the pending
              // callback with 0. Any other result, for example -5, marks the member as out and
              // passes that same code to onResult.
              val joinSuccess = it == 0

              roomData.localMember.isInRtcChannelOnClientSide = joinSuccess

              joinRtcChannelCallback?.apply {
                onResult(if (joinSuccess) 0 else it)
              }

              // Cleared after use so that a later onJoinChannel, such as one from a rejoin, does
              // not complete the same callback a second time.
              joinRtcChannelCallback = null
            }
          }

          override fun onLeaveChannel(result: Int) {
            RoomLog.i(TAG, "onLeaveChannel: result=$result")
            roomData.localMember.isInRtcChannelOnClientSide = false
          }

          override fun onLocalAudioVolumeIndication(volume: Int) {
            roomListenerRegistry.notifyListeners(LocalVolumeNotify(this@RtcControllerImpl, volume))
          }

          override fun onReJoinChannel(result: Int, channelId: Long) {
            RoomLog.i(TAG, "onReJoinChannel: result=$result, channelId=$channelId")
            // A rejoin sets the flag from its own result, so a failed rejoin leaves the member
            // marked out of the channel.
            roomData.localMember.isInRtcChannelOnClientSide = result == 0
          }

          override fun onRemoteAudioVolumeIndication(
            volumeArray: Array<out NERtcAudioVolumeInfo>?,
            totalVolume: Int
          ) {
            // A null array produces nothing. Entries whose uid matches no known member are
            // dropped, and listeners are notified only if at least one entry remains, so a batch
            // made up only of unknown uids raises no event.
            volumeArray?.apply {
              val infos =
                map { info ->
                    roomData.getMember(info.uid)?.let { member ->
                      NEMemberVolumeInfo(member.uuid, info.volume)
                    }
                  }
                  .filterNotNull()
              if (infos.isNotEmpty()) {
                roomListenerRegistry.notifyListeners(RemoteVolumeNotify(infos, totalVolume))
              }
            }
          }

          override fun onUserJoined(uid: Long) {
            RoomLog.i(TAG, "onUserJoined: uid=$uid")
            // Uids are keyed as decimal strings. When the uid is not yet mapped to a member, it is
            // recorded in pendingJoinedRtcIds instead.
            roomData.rtcId2members[uid.toString()]?.apply { isInRtcChannelOnClientSide = true }
              ?: roomData.pendingJoinedRtcIds.add(uid.toString())
          }

          override fun onUserLeave(uid: Long, reason: Int) {
            RoomLog.i(TAG, "onUserLeave: uid=$uid, reason=$reason")
            roomData.rtcId2members[uid.toString()]?.apply { isInRtcChannelOnClientSide = false }
            // Removal from the pending set runs whether or not a member was found, so a uid that
            // joined and left before being mapped leaves no pending entry behind.
            roomData.pendingJoinedRtcIds.remove(uid.toString())
          }

          override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
            roomListenerRegistry.notifyListeners(VirtualBackgroundNotify(enabled, reason))
          }
        }
      // rtcKey!! cannot throw here, because isSupported has already required a non-empty key. The
      // listener is attached only after initialize.
      rtcRepository.initialize(ContextRegistry.context, rtcKey!!, options)
      rtcRepository.addListener(rtcCallback!!)
      // Role params are optional, and the audio and video parts are each applied only when
      // present, so a role may set one without the other.
      roomData.localMember.role.params?.apply {
        audio?.let {
          RoomLog.i(TAG, "use audio params: $it")
          rtcRepository.setLocalAudioProfile(
            RtcUtils.getRtcAudioProfile(it.profile),
            RtcUtils.getRtcAudioScenario(it.scenario)
          )
        }
        video?.let {
          RoomLog.i(TAG, "use video params: $it")
          val videoConfig =
            NERtcVideoConfig().apply {
              // Negative dimensions are clamped, so a width of -1 becomes 0 while 1280 is kept as
              // is.
              width = max(it.width, 0)
              height = max(it.height, 0)
              frameRate = RtcUtils.getRtcVideoFrameRate(it.fps)
            }
          rtcRepository.setLocalVideoConfig(videoConfig)
        }
      }
    }
  }

  private val retrofitRoomService by lazy { RoomRepositoryProvider() }

  override fun disableEarBack(): Int {
    // Turning ear-back off passes volume 0, because the volume only matters when it is being
    // enabled.
    return rtcRepository.enableEarBack(false, 0).handleResult()
  }

  internal fun disableLocalAudio() {
    // The flag is cleared before the engine call and whatever its result, so a later
    // enableLocalAudio will always try the engine again.
    audioEnabled = false
    rtcRepository.enableLocalAudio(false)
  }

  internal fun disableLocalVideo() {
    videoEnabled = false
    rtcRepository.enableLocalVideo(false)
  }

  override fun destroy() {
    RoomLog.i(TAG, "destroy")
    joinRtcChannelCallback = null
    // The callback is removed first, so engine events raised during teardown no longer reach room
    // listeners. Tracks are switched off only if this controller enabled them, and the repository
    // for this room is released last.
    rtcCallback?.apply { rtcRepository.removeListener(this) }
    rtcRepository.releaseLocalVideoRender()
    if (audioEnabled) {
      rtcRepository.enableLocalAudio(false)
    }
    if (videoEnabled) {
      rtcRepository.enableLocalVideo(false)
    }
    rtcRepository.release(roomUuid)
  }

  override fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int {
    return rtcRepository.enableAudioVolumeIndication(enable, interval).handleResult()
  }

  override fun enableEarBack(volume: Int): Int {
    return rtcRepository.enableEarBack(true, volume).handleResult()
  }

  internal fun enableLocalAudio() {
    // Only a result of 0 sets the flag, so a failed attempt, for example -1, leaves it false and
    // the next call retries the engine.
    if (!audioEnabled) {
      rtcRepository.enableLocalAudio(true).also {
        RoomLog.i(TAG, "enableLocalAudio: result=$it")
        audioEnabled = it == 0
      }
    }
  }

  internal fun enableLocalVideo() {
    if (!videoEnabled) {
      rtcRepository.enableLocalVideo(true).also {
        RoomLog.i(TAG, "enableLocalVideo: result=$it")
        videoEnabled = it == 0
      }
    }
  }

  override fun getScreenSharingUserUuid(): String? {
    // Returns null when the service has no context for this room, or when that context is not a
    // RoomContextImpl.
    NERoomKit.getInstance()
      .getService(NERoomService::class.java)
      .getRoomContext(roomUuid)
      ?.let {
        if (it is RoomContextImpl) {
          return it.getScreenSharingUserUuid()
        }
      }
    return null
  }

  /**
   * Each of audio, video and screen share is checked only when the template lists roles for that
   * stream; a missing or empty list means no restriction. For example, with audio roles ["host",
   * "guest.self"], a member whose role is "guest" passes, while a member whose role is "audience"
   * and whose audio is on triggers a mute. The on-state is read from the member passed in, but the
   * corrective calls act on the local member.
   */
  fun handleStreamsPermission(member: NERoomMember) {
    val role = member.role.name
    RoomLog.i(TAG, "handleStreamsPermission roleName:$role")
    val streams = templateResult.permissions.member.streams
    // 如果该成员角色没有音频权限，需要闭麦
    if (streams.needCheckAudioPermission() && !hasAudioPermission(streams, role) && member.isAudioOn) {
      muteMyAudio(MuteAudioCallback())
    }

    // 如果该成员角色没有视频权限，需要关摄像头
    if (streams.needCheckVideoPermission() && !hasVideoPermission(streams, role) && member.isVideoOn
    ) {
      muteMyVideo(MuteVideoCallback())
    }

    // 如果该成员角色没有共享屏幕权限，需要停止共享
    if (streams.needCheckSubVideoPermission() && !hasSubVideoPermission(streams, role) && member.isSharingScreen
    ) {
      stopScreenShare(StopScreenShareCallback())
    }
  }

  override fun isSpeakerphoneOn(): Boolean {
    return if (isSupported()) {
      rtcRepository.isSpeakerphoneOn()
    } else {
      false
    }
  }

  override fun isSupported(): Boolean {
    // All three join values must be non-null and non-empty; any single one missing makes RTC
    // unsupported for the room.
    return !rtcCid.isNullOrEmpty() && !rtcUid.isNullOrEmpty() && !rtcKey.isNullOrEmpty()
  }

  override fun joinRtcChannel(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "joinRtcChannel")
    // Rejected with -1 before anything is launched when the local member is already in the
    // channel, so a second call never reaches the server.
    if (roomData.localMember.isInRtcChannel) {
      RoomLog.e(
        TAG,
        "Failed to joinRtcChannel because you are already in Rtc Channel"
      )
      callback?.apply {
        onResult(
          -1,
          "Failed to joinRtcChannel because you are already in Rtc Channel"
        )
      }
      return
    }
    // Launched without the callback; the callback is handed only to the token and failure actions,
    // and the engine's onJoinChannel later completes it through joinRtcChannelCallback.
    launch {
      joinRtcChannelMutex.withLock {
        retrofitRtcService.joinRtcChannel(roomUuid = roomUuid)
          .onSuccessWithData(JoinChannelTokenAction(this@RtcControllerImpl, callback))
          .onFailure(JoinChannelFailureAction(callback))
      }
    }
  }

  override fun leaveRtcChannel(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "leaveRtcChannel")
    // The server leave request runs first. LeaveChannelAction gets this controller only on
    // success, and a failure is passed to LeaveChannelFailureLog.
    launch(callback) {
      retrofitRtcService.leaveRtcChannel(roomUuid = roomUuid)
        .onSuccess(LeaveChannelAction(this@RtcControllerImpl))
        .onFailure(LeaveChannelFailureLog)
    }
  }

  override fun muteMemberAudio(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMemberAudio: user=$userUuid")
    // Only the server stream record of the target member is deleted; this controller makes no
    // local engine call for another member.
    launch(callback) {
      retrofitRoomService.deleteMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "audio"
      ).also {
        RoomLog.i(TAG, "muteMemberAudio: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun muteMemberVideo(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMemberVideo: user=$userUuid")
    launch(callback) {
      retrofitRoomService.deleteMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "video"
      ).also {
        RoomLog.i(TAG, "muteMemberVideo: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun muteMyAudio(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMyAudio")
    // Deletes the local member's own audio stream on the server, then hands this controller to
    // MuteAudioAction only on success; the chain attaches no failure action.
    launch(callback) {
      retrofitRoomService.deleteMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "audio"
      ).also {
        RoomLog.i(TAG, "muteMyAudio: ${it.toShortString()}")
      }.onSuccess(MuteAudioAction(this@RtcControllerImpl))
    }
  }

  override fun muteMyVideo(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "muteMyVideo")
    launch(callback) {
      retrofitRoomService.deleteMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "video"
      ).also {
        RoomLog.i(TAG, "muteMyVideo: ${it.toShortString()}")
      }.onSuccess(MuteVideoAction(this@RtcControllerImpl))
    }
  }

  override fun playEffect(effectId: Int, option: NERoomCreateAudioEffectOption): Int {
    // Copies the room-level option field by field into the engine's option type, so any field not
    // listed here keeps the engine default.
    val effectOption = NERtcCreateAudioEffectOption()
    effectOption.path = option.path
    effectOption.sendEnabled = option.sendEnabled
    effectOption.sendVolume = option.sendVolume
    effectOption.loopCount = option.loopCount
    effectOption.playbackEnabled = option.playbackEnabled
    effectOption.playbackVolume = option.playbackVolume
    return rtcRepository.playEffect(effectId, effectOption).handleResult()
  }

  override fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int {
    // The repository reports a Boolean, which is mapped to 0 for true and -1 for false rather than
    // going through handleResult.
    return if (rtcRepository.pushExternalVideoFrame(frame)) 0 else -1
  }

  override fun setAudioMixingPlaybackVolume(volume: Int): Int {
    return rtcRepository.setAudioMixingPlaybackVolume(volume).handleResult()
  }

  override fun setAudioMixingSendVolume(volume: Int): Int {
    return rtcRepository.setAudioMixingSendVolume(volume).handleResult()
  }

  override fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int {
    return rtcRepository.setEffectPlaybackVolume(effectId, volume).handleResult()
  }

  override fun setEffectSendVolume(effectId: Int, volume: Int): Int {
    return rtcRepository.setEffectSendVolume(effectId, volume).handleResult()
  }

  override fun setExternalVideoSource(enable: Boolean): Int {
    RoomLog.i(TAG, "setExternalVideoSource")
    return rtcRepository.setExternalVideoSource(enable).handleResult()
  }

  override fun setSpeakerphoneOn(on: Boolean): Int {
    return rtcRepository.setSpeakerphoneOn(on).handleResult()
  }

  override fun setupLocalVideoRender(videoRender: IVideoRender?): Int {
    RoomLog.i(TAG, "setupLocalVideoRender: videoRender=$videoRender")
    return rtcRepository.setupLocalVideoCanvas(videoRender).handleResult()
  }

  override fun setupRemoteVideoCanvas(videoView: NERoomVideoView?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteVideoCanvas，userUuid:$userUuid")
    // Returns -1 without touching the engine when the uuid has no member, the member has no RTC
    // uid, or toLongOrNull gives null. A null view is passed on as a null render view.
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { uid ->
      return rtcRepository.setupRemoteVideoCanvas(videoView?.rtcVideoView, uid).handleResult()
    }
    return -1
  }

  override fun setupRemoteVideoRender(videoRender: IVideoRender?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteVideoRender: videoRender=$videoRender, userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { uid ->
      return rtcRepository.setupRemoteVideoCanvas(videoRender, uid).handleResult()
    }
    return -1
  }

  override fun setupRemoteVideoSubStreamCanvas(videoView: NERoomVideoView?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteSubStreamVideoCanvas,uid:$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { uid ->
      return rtcRepository.setupRemoteSubStreamVideoCanvas(videoView?.rtcVideoView, uid)
        .handleResult()
    }

    return -1
  }

  override fun setupRemoteVideoSubStreamRender(videoRender: IVideoRender?, userUuid: String): Int {
    RoomLog.i(TAG, "setupRemoteSubStreamVideoRender: videoRender=$videoRender, userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { uid ->
      return rtcRepository.setupRemoteSubStreamVideoCanvas(videoRender, uid).handleResult()
    }
    return -1
  }

  override fun startAudioDump(type: NEAudioDumpType): Int {
    // The engine ids do not follow the enum's order: PCM is 0, ALL is 1 and WAV is 2.
    val typeId =
      when (type) {
        NEAudioDumpType.PCM -> 0
        NEAudioDumpType.WAV -> 2
        NEAudioDumpType.ALL -> 1
      }
    return rtcRepository.startAudioDump(typeId).handleResult()
  }

  override fun startAudioMixing(option: NERoomCreateAudioMixingOption): Int {
    val mixingOption = NERtcCreateAudioMixingOption()
    mixingOption.path = option.path
    mixingOption.sendEnabled = option.sendEnabled
    mixingOption.sendVolume = option.sendVolume
    mixingOption.loopCount = option.loopCount
    mixingOption.playbackEnabled = option.playbackEnabled
    mixingOption.playbackVolume = option.playbackVolume
    return rtcRepository.startAudioMixing(mixingOption).handleResult()
  }

  override fun startChannelMediaRelay(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "startChannelMediaRelay")
    // Reuses the server join request to get channel data for the relay. Unlike joinRtcChannel, it
    // has no in-channel check and does not take the join mutex.
    launch {
      retrofitRtcService.joinRtcChannel(roomUuid = roomUuid)
        .onSuccessWithData(StartMediaRelayTokenAction(this@RtcControllerImpl, callback))
        .onFailure(StartMediaRelayFailureAction(callback))
    }
  }

  override fun startScreenShare(
    screenShareResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback,
    callback: NECallback<Unit>?
  ) {
    RoomLog.d(TAG, "startLocalScreenShare")
    // Screen sharing requires the local member to be in the RTC channel; otherwise -1 is reported
    // and nothing is sent to the server.
    if (!roomData.localMember.isInRtcChannel) {
      RoomLog.e(
        TAG,
        "Failed startScreenShare because you are not in Rtc Channel"
      )
      callback?.apply {
        onResult(
          -1,
          "Failed startScreenShare because you are not in Rtc Channel"
        )
      }
      return
    }
    launch(callback) {
      val screenConfig =
        NERtcScreenConfig().apply {
          // The video profile comes from the role's screen params and may be null when the role
          // sets no screen params.
          videoProfile =
            RtcUtils.getRtcVideoProfile(roomData.localMember.role.params?.screen?.videoProfile)
        }
      // The server first marks the subVideo stream with value 1, and only on success does
      // StartScreenShareAction receive the config, the projection data and the callback.
      retrofitRoomService.updateMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "subVideo",
        params = mapOf("value" to 1)
      ).onSuccess(
        StartScreenShareAction(
          this@RtcControllerImpl,
          screenConfig,
          screenShareResultData,
          mediaProjectionCallback,
          callback
        )
      ).onFailure(StartScreenShareErrorAction(callback))
    }
  }

  override fun stopAllEffects(): Int {
    return rtcRepository.stopAllEffects().handleResult()
  }

  override fun stopAudioDump(): Int {
    return rtcRepository.stopAudioDump().handleResult()
  }

  override fun stopAudioMixing(): Int {
    return rtcRepository.stopAudioMixing().handleResult()
  }

  override fun stopChannelMediaRelay(): Int {
    RoomLog.i(TAG, "stopChannelMediaRelay")
    return rtcRepository.stopChannelMediaRelay().handleResult()
  }

  override fun stopEffect(effectId: Int): Int {
    return rtcRepository.stopEffect(effectId).handleResult()
  }

  override fun stopMemberScreenShare(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "stopMemberScreenShare: userUuid=$userUuid")
    launch(callback) {
      // The block's value is either the server result or a locally built NEResult with code -1, so
      // an unknown member or one who is not sharing produces -1 without any server call.
      if (roomData.uid2members[userUuid]?.isSharingScreen == true) {
        retrofitRoomService.deleteMemberStream(
          roomUuid = roomUuid,
          userUuid = userUuid,
          type = "subVideo"
        ).also {
          RoomLog.i(TAG, "stopMemberScreenShare: user=$userUuid, result=${it.toShortString()}")
        }
      } else {
        NEResult(code = -1, msg = "User($userUuid) is not sharing screen")
      }
    }
  }

  override fun stopScreenShare(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "stopLocalScreenShare")
    launch(callback) {
      // Only when roomData says the local member is sharing does the server delete run, followed
      // by StopScreenShareAction on success; otherwise the block yields a -1 result.
      if (roomData.localMember.isSharingScreen) {
        retrofitRoomService.deleteMemberStream(
          roomUuid = roomUuid,
          userUuid = userUuid,
          type = "subVideo"
        ).also {
          RoomLog.i(TAG, "stopLocalScreenShare: ${it.toShortString()}")
        }.onSuccess(StopScreenShareAction(this@RtcControllerImpl))
      } else {
        NEResult(code = -1, msg = "Local member is not sharing screen")
      }
    }
  }

  override fun subscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int {
    RoomLog.i(TAG, "subscribeRemoteVideoStream: userUuid=$userUuid, streamType=$streamType")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { uid ->
      return rtcRepository.subscribeRemoteVideoStream(uid, streamType, true).handleResult()
    }
    return -1
  }

  override fun subscribeRemoteVideoSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "subscribeRemoteSubStreamVideo: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let { uid ->
      return rtcRepository.subscribeRemoteSubStreamVideo(uid, true).handleResult()
    }
    return -1
  }

  /**
   * Builds a relay configuration with one destination, using the channel name both as its key and
   * inside the relay info. A fresh NERtcMediaRelayParam is created for each inner-class instance.
   */
  internal fun ChannelMediaRelayConfiguration(
    rtcToken: String,
    channelName: String,
    uid: Long
  ): NERtcMediaRelayParam.ChannelMediaRelayConfiguration {
    return NERtcMediaRelayParam().ChannelMediaRelayConfiguration().apply {
      setDestChannelInfo(
        channelName,
        NERtcMediaRelayParam().ChannelMediaRelayInfo(rtcToken, channelName, uid)
      )
    }
  }

  private fun getRTCUidByUuid(uuid: String): Long {
    return if (uuid == roomData.localMember.uuid) {
      roomData.localMember.rtcUid?.toLong() ?: 0
    } else {
      roomData.uid2members[uuid]?.rtcUid?.toLong() ?: 0
    }
  }

  private fun hasAudioPermission(streams: PermissionStreams, role: String): Boolean {
    return streams.audio.roles.hasPermission(role)
  }

  /**
   * A null or empty list grants nothing. Otherwise a role matches either exactly or with a ".self"
   * suffix, so "guest" matches "guest.self" but not "guest2".
   */
  private fun List<String>?.hasPermission(role: String): Boolean {
    return !this.isNullOrEmpty() && any { it == role || it == "$role.self" }
  }

  private fun hasSubVideoPermission(streams: PermissionStreams, role: String): Boolean {
    return streams.subVideo?.roles.hasPermission(role)
  }

  private fun hasVideoPermission(streams: PermissionStreams, role: String): Boolean {
    return streams.video.roles.hasPermission(role)
  }

  /**
   * Copies every server address field from the config into the engine type; a null receiver yields
   * null.
   */
  private fun NERtcServerConfig?.normalizeToServerAddresses(): NERtcServerAddresses? {
    return this?.let {
      NERtcServerAddresses().apply {
        channelServer = it.getChannelServer()
        statisticsServer = it.getStatisticsServer()
        roomServer = it.getRoomServer()
        compatServer = it.getCompatServer()
        nosLbsServer = it.getNosLbsServer()
        nosUploadSever = it.getNosUploadSever()
        nosTokenServer = it.getNosTokenServer()
        cloudProxyServer = it.getCloudProxyServer()
        webSocketProxyServer = it.getWebSocketProxyServer()
        quicProxyServer = it.getQuicProxyServer()
        mediaProxyServer = it.getMediaProxyServer()
        useIPv6 = it.getUseIPv6()
      }
    }
  }

  /**
   * True only when the template lists at least one audio role; subVideo may itself be null, in
   * which case its check also returns false.
   */
  private fun PermissionStreams.needCheckAudioPermission(): Boolean {
    return audio.roles.isNullOrEmpty().not()
  }

  private fun PermissionStreams.needCheckSubVideoPermission(): Boolean {
    return !(subVideo?.roles.isNullOrEmpty())
  }

  private fun PermissionStreams.needCheckVideoPermission(): Boolean {
    return !(video.roles.isNullOrEmpty())
  }

  override fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int {
    RoomLog.i(TAG, "adjustUserPlaybackSignalVolume,uid:$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return rtcRepository.adjustUserPlaybackSignalVolume(it, volume).handleResult()
    }
    return -1
  }

  internal fun syncLocalVideoMuteState() {
    // Mirrors the member state in roomData onto the engine track. Because enableLocalVideo skips
    // the call when the flag is already set, calling this repeatedly with video on makes only one
    // engine call.
    if (!roomData.localMember.isVideoOn) {
      disableLocalVideo()
    } else {
      enableLocalVideo()
    }
  }

  internal fun syncLocalAudioMuteState() {
    if (!roomData.localMember.isAudioOn) {
      disableLocalAudio()
    } else {
      enableLocalAudio()
    }
  }

  internal fun syncLocalScreenShareState() {
    // Only stops capture when roomData says the member is not sharing; starting capture happens
    // through StartScreenShareAction, not here.
    if (!roomData.localMember.isSharingScreen) {
      rtcRepository.stopScreenCapture()
    }
  }

  override fun unmuteMemberAudio(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMemberAudio: user=$userUuid")
    launch(callback) {
      // Sets the target member's audio stream value to 1 on the server; no local engine call
      // follows for another member.
      retrofitRoomService.updateMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "audio",
        params = mapOf("value" to 1)
      ).also {
        RoomLog.i(TAG, "unmuteMemberAudio: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun unmuteMemberVideo(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMemberVideo: user=$userUuid")
    launch(callback) {
      retrofitRoomService.updateMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "video",
        params = mapOf("value" to 1)
      ).also {
        RoomLog.i(TAG, "unmuteMemberVideo: user=$userUuid, result=${it.toShortString()}")
      }
    }
  }

  override fun unmuteMyAudio(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMyAudio")
    launch(callback) {
      // After the server accepts the local audio stream update, UnmuteMyAudioAction receives this
      // controller; a failed request triggers no action in this chain.
      retrofitRoomService.updateMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "audio",
        params = mapOf("value" to 1)
      ).also {
        RoomLog.i(TAG, "unmuteMyAudio: ${it.toShortString()}")
      }.onSuccess(UnmuteMyAudioAction(this@RtcControllerImpl))
    }
  }

  override fun unmuteMyVideo(callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "unmuteMyVideo")
    launch(callback) {
      retrofitRoomService.updateMemberStream(
        roomUuid = roomUuid,
        userUuid = userUuid,
        type = "video",
        params = mapOf("value" to 1)
      ).also {
        RoomLog.i(TAG, "unmuteMyVideo: ${it.toShortString()}")
      }.onSuccess(UnmuteMyVideoAction(this@RtcControllerImpl))
    }
  }

  override fun unsubscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int {
    RoomLog.i(TAG, "unsubscribeRemoteVideoStream: userUuid=$userUuid")
    // Uses the same engine subscribe call as subscribeRemoteVideoStream with false, and returns -1
    // when the uuid cannot be resolved to a numeric RTC uid.
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return rtcRepository.subscribeRemoteVideoStream(it, streamType, false).handleResult()
    }
    return -1
  }

  override fun unsubscribeRemoteVideoSubStream(userUuid: String): Int {
    RoomLog.i(TAG, "unsubscribeRemoteSubStreamVideo: userUuid=$userUuid")
    roomData.uid2members[userUuid]?.rtcUid?.toLongOrNull()?.let {
      return rtcRepository.subscribeRemoteSubStreamVideo(it, false).handleResult()
    }
    return -1
  }
}
