/*
 * Connects a room's live-streaming API to two backends: the LiveRepository from RepositoryCenter
 * for room-level start, update and stop, and the per-room RTCRepository for individual stream
 * tasks. Room-side task descriptions are converted into NERtc task objects, and user uuids are
 * translated to and from RTC uids through the member maps in roomData. The room uuid, user uuid
 * and live properties are read once from the join result at construction. The live properties
 * decide isSupported, which gates getLiveInfo, startLive, updateLive and stopLive; the three
 * stream-task methods skip that check.
 */
package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.lava.nertc.sdk.live.NERtcLiveConfig
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamImageInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomLiveController
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioCodecProfile
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioSampleRate
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamMode
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamTaskInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * joinResult is read only during init, while roomData is consulted on every call, so member
 * lookups use whatever roomData holds at that moment.
 */
internal class LiveControllerImpl(
  private val joinResult: JoinRoomResult,
  private val roomData: RoomData,
) : NERoomLiveController,
  IDestroyable,
  CoroutineRunner() {
  private val roomUuid: String
  private val userUuid: String
  /**
   * Only init assigns this, so the support check keeps the live properties the room had at join
   * time.
   */
  private var liveDataInfo: RoomLiveInfo?
  private val retrofitLiveRepository: LiveRepository by lazy {
    RepositoryCenter.ofRepo(
      LiveRepository::class.java
    )
  }
  /**
   * The lazy delegate defers RTCRepository.getInstance until first use, by which time init has
   * assigned roomUuid.
   */
  private val rtcRepository: RTCRepository by lazy { RTCRepository.getInstance(roomUuid) }

  init {
    roomUuid = joinResult.room.roomUuid
    userUuid = joinResult.member.userUuid
    liveDataInfo = joinResult.room.properties.live
  }

  /**
   * Builds a fresh NERtc task from the room-level description; a layout and a config object are
   * always attached, left at their defaults when taskInfo.layout or taskInfo.config is null.
   */
  private fun NERtcLiveStreamTaskInfo(taskInfo: NERoomLiveStreamTaskInfo): NERtcLiveStreamTaskInfo {
    val nertcLiveStreamTask = NERtcLiveStreamTaskInfo()
    nertcLiveStreamTask.taskId = taskInfo.taskId
    nertcLiveStreamTask.url = taskInfo.streamUrl
    nertcLiveStreamTask.serverRecordEnabled = taskInfo.serverRecordEnabled
    // Any mode other than ModeAudio, including future values, becomes video mode.
    if (taskInfo.mode == NERoomLiveStreamMode.ModeAudio) {
      nertcLiveStreamTask.liveMode =
        NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeAudio
    } else {
      nertcLiveStreamTask.liveMode =
        NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeVideo
    }
    val nertcLiveStreamLayout = NERtcLiveStreamLayout()
    taskInfo.layout?.let {
      nertcLiveStreamLayout.width = it.width
      nertcLiveStreamLayout.height = it.height
      nertcLiveStreamLayout.backgroundColor = it.backgroundColor
    }
    taskInfo.layout?.backgroundImg?.let {
      val nertcLiveStreamImageInfo = NERtcLiveStreamImageInfo()
      nertcLiveStreamImageInfo.width = it.width
      nertcLiveStreamImageInfo.height = it.height
      nertcLiveStreamImageInfo.url = it.url
      nertcLiveStreamImageInfo.x = it.x
      nertcLiveStreamImageInfo.y = it.y
      nertcLiveStreamLayout.backgroundImg = nertcLiveStreamImageInfo
    }
    taskInfo.layout?.userTranscodingList?.let {
      // The transcoding list is replaced only when the request supplies one; each entry's uuid is
      // resolved to an RTC uid, and unknown users end up with uid 0.
      nertcLiveStreamLayout.userTranscodingList = ArrayList()
      for (item in it) {
        val nertcLiveStreamUserTranscoding = NERtcLiveStreamUserTranscoding()
        nertcLiveStreamUserTranscoding.uid = getRTCUidByUuid(item.uuid)
        nertcLiveStreamUserTranscoding.videoPush = item.videoPush
        nertcLiveStreamUserTranscoding.audioPush = item.audioPush
        // Only ScaleCropFill maps to crop-fill; every other scale mode falls back to fit.
        nertcLiveStreamUserTranscoding.adaption = when (item.adaption) {
          NERoomLiveStreamVideoScaleMode.ScaleCropFill -> {
            NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleCropFill
          }

          else -> {
            NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
          }
        }
        nertcLiveStreamUserTranscoding.x = item.x
        nertcLiveStreamUserTranscoding.y = item.y
        nertcLiveStreamUserTranscoding.width = item.width
        nertcLiveStreamUserTranscoding.height = item.height
        nertcLiveStreamUserTranscoding.zOrder = item.zOrder
        nertcLiveStreamLayout.userTranscodingList.add(nertcLiveStreamUserTranscoding)
      }
    }
    nertcLiveStreamTask.layout = nertcLiveStreamLayout

    val nertcLiveConfig = NERtcLiveConfig()
    taskInfo.config?.let {
      nertcLiveConfig.singleVideoPassThrough = it.singleVideoPassThrough
      nertcLiveConfig.audioBitrate = it.audioBitrate
      nertcLiveConfig.channels = it.channels
      // Unmatched sample rates fall back to 32000, so a config carrying any value outside the
      // three listed still yields a valid RTC rate.
      nertcLiveConfig.sampleRate = when (it.sampleRate) {
        NERoomLiveStreamAudioSampleRate.Rate32000 -> {
          NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate32000
        }

        NERoomLiveStreamAudioSampleRate.Rate44100 -> {
          NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100
        }

        NERoomLiveStreamAudioSampleRate.Rate48000 -> {
          NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate48000
        }

        else -> {
          NERtcLiveConfig.NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate32000
        }
      }
      // ProfileLCAAC maps to LC-AAC, and any other profile becomes HE-AAC.
      nertcLiveConfig.audioCodecProfile = when (it.audioCodecProfile) {
        NERoomLiveStreamAudioCodecProfile.ProfileLCAAC -> {
          NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC
        }

        else -> {
          NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileHEAAC
        }
      }
    }
    nertcLiveStreamTask.config = nertcLiveConfig
    nertcLiveStreamTask.extraInfo = taskInfo.extraInfo
    return nertcLiveStreamTask
  }

  /**
   * The local member is checked first because it may not appear in uid2members; a missing member
   * or a null rtcUid returns 0 instead of failing.
   */
  private fun getRTCUidByUuid(uuid: String): Long {
    return if (uuid == roomData.localMember.uuid) {
      roomData.localMember.rtcUid?.toLong() ?: 0L
    } else {
      roomData.uid2members[uuid]?.rtcUid?.toLong() ?: 0L
    }
  }

  override fun addLiveStreamTask(
    taskInfo: NERoomLiveStreamTaskInfo,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "addLiveStreamTask")
    // The lambda passed to the repository only logs the later asynchronous result, so the NEResult
    // built here reflects just the synchronous return code: 0 means success, and anything else is
    // passed through with a message.
    launch(callback) {
      val repo = rtcRepository.addLiveStreamTask(NERtcLiveStreamTaskInfo(taskInfo)) { msg, code ->
        RoomLog.d("RtcControllerImpl", "onAddLiveStreamTask result message = $msg, code = $code")
      }
      if (repo == 0) {
        NEResult(code = 0)
      } else {
        NEResult(code = repo, msg = "addLiveStreamTask failed")
      }
    }
  }

  override fun destroy() {
    RoomLog.i(TAG, "destroy")
  }

  /**
   * Returns null both when live is unsupported and when roomData has no current liveState.
   */
  override fun getLiveInfo(): NERoomLiveInfo? {
    if (!isSupported()) {
      RoomLog.i(TAG, "Feature unsupported")
      return null
    }
    return roomData.liveState?.let {
      mapLiveInfo(it)
    }
  }

  override fun isSupported(): Boolean {
    // A null liveDataInfo makes the safe-call chain yield null, which isNullOrEmpty treats as
    // empty, so that case counts as unsupported.
    return !liveDataInfo?.pushUrl.isNullOrEmpty()
  }

  override fun removeLiveStreamTask(
    taskId: String,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "removeLiveStreamTask,userUuid:$userUuid")
    launch(callback) {
      // The RTC call is made only if the local user's entry in uid2members has an rtcUid;
      // otherwise code -1 is produced without touching RTC. The taskId itself is not checked.
      val roomMember = roomData.uid2members[userUuid]
      if (roomMember?.rtcUid == null) {
        NEResult(
          code = -1,
          msg = "removeLiveStreamTask but roomMember?.rtcUid==null"
        )
      } else {
        val repo = rtcRepository.removeLiveStreamTask(taskId) { msg, code ->
          RoomLog.d("RtcControllerImpl", "removeLiveStreamTask result message = $msg, code = $code")
        }
        if (repo == 0) {
          NEResult(code = 0)
        } else {
          NEResult(code = repo, msg = "removeLiveStreamTask failed")
        }
      }
    }
  }

  override fun startLive(
    request: NERoomLiveRequest,
    callback: NECallback<NERoomLiveInfo?>
  ) {
    RoomLog.i(TAG, "startLive")
    if (!isSupported()) {
      callback.onResult(-1, "Feature unsupported")
      return
    }
    // Plain launch is used here, so each branch must call callback itself; in the success branch
    // the server's live info is mapped before it is handed back.
    launch {
      retrofitLiveRepository.startLive(roomUuid, mapRequest(request))
        .onSuccessWithData {
          callback.successWith(mapLiveInfo(it))
        }.onFailure { code, msg ->
          RoomLog.e(TAG, "startLive failed, code:$code,msg:$msg")
          callback.onResult(code, msg)
        }
    }
  }

  override fun stopLive(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "stopLive")
    if (!isSupported()) {
      callback.onResult(-1, "Feature unsupported")
      return
    }
    // The success and failure handlers here only log, unlike startLive and updateLive, which call
    // callback directly inside their handlers.
    launch(callback) {
      retrofitLiveRepository.stopLive(roomUuid)
        .onSuccess {
          RoomLog.i(TAG, "stopLive: success")
        }.onFailure { code, msg ->
          RoomLog.e(TAG, "stopLive failed code:$code,msg:$msg")
        }
    }
  }

  override fun updateLive(
    request: NERoomLiveRequest,
    callback: NECallback<NERoomLiveInfo?>
  ) {
    RoomLog.i(TAG, "updateLive")
    if (!isSupported()) {
      callback.onResult(-1, "Feature unsupported")
      return
    }
    launch {
      retrofitLiveRepository.updateLive(roomUuid, mapRequest(request))
        .onSuccessWithData {
          callback.successWith(mapLiveInfo(it))
        }.onFailure { code, msg ->
          RoomLog.e(TAG, "updateLive failed, code:$code,msg:$msg")
          callback.onResult(code, msg)
        }
    }
  }

  override fun updateLiveStreamTask(
    taskInfo: NERoomLiveStreamTaskInfo,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "updateLiveStreamTask, userUuid:$userUuid")
    launch(callback) {
      val repo = rtcRepository.updateLiveStreamTask(NERtcLiveStreamTaskInfo(taskInfo)) { msg, code ->
        RoomLog.d("RtcControllerImpl", "onUpdateLiveStreamTask result message = $msg, code = $code")
      }
      if (repo == 0) {
        NEResult(code = 0)
      } else {
        NEResult(code = repo, msg = "updateLiveStreamTask failed")
      }
    }
  }

  /**
   * Fills in defaults for absent server fields: a null layout becomes NONE and a null state
   * becomes INVALID. RTC uids are mapped back to user uuids, and unknown ones are dropped.
   */
  fun mapLiveInfo(liveInfo: RoomLiveInfo): NERoomLiveInfo {
    return NERoomLiveInfo(
      liveInfo.taskId,
      liveInfo.pushUrl,
      liveInfo.chatRoomId,
      liveInfo.pullHttpUrl,
      liveInfo.pullRtmpUrl,
      liveInfo.pullRtsUrl,
      liveInfo.pullHlsUrl,
      liveInfo.title,
      liveInfo.liveLayout ?: NERoomLiveLayout.NONE,
      liveInfo.password,
      mapRtcUid2Uid(liveInfo.liveAVRoomUids),
      liveInfo.state ?: NERoomLiveState.INVALID,
      liveInfo.extensionConfig
    )
  }

  /**
   * The fourth argument is always false. User uuids are resolved to RTC uids, and members without
   * an rtcUid are silently omitted. For example, with ["a","b"] where only a has rtcUid 7, the
   * result is [7].
   */
  private fun mapRequest(request: NERoomLiveRequest): RoomLiveRequest {
    return RoomLiveRequest(
      request.title,
      request.liveLayout.value,
      request.password,
      false,
      mapUid2RtcUid(request.userUuidList),
      request.extensionConfig
    )
  }

  /**
   * rtcId2members is keyed by the string form of the uid, so 12345L is looked up as "12345". A
   * null input gives an empty list.
   */
  private fun mapRtcUid2Uid(rtcUids: List<Long>?): List<String> {
    val userUuids = mutableListOf<String>()
    rtcUids?.let {
      for (rtcUid in rtcUids) {
        val roomMember = roomData.rtcId2members[rtcUid.toString()]
        if (roomMember != null) {
          userUuids.add(roomMember.userUuid)
        }
      }
    }
    return userUuids
  }

  /**
   * Unlike getRTCUidByUuid, this consults only uid2members, so the local user is included only if
   * that map holds an entry for them.
   */
  private fun mapUid2RtcUid(uuids: List<String>?): List<Long> {
    val rtcUids = mutableListOf<Long>()
    uuids?.let {
      for (uuid in uuids) {
        val roomMember = roomData.uid2members[uuid]
        roomMember?.rtcUid?.let {
          rtcUids.add(it.toLong())
        }
      }
    }
    return rtcUids
  }

  companion object {
    const val TAG = "LiveControllerImpl"
  }
}
