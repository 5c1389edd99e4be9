/*
 * Turns statistics callbacks from the RTC engine into room-level statistics objects and passes
 * them to the registered NERoomRtcStatsListener instances. The first listener added installs one
 * NERtcStatsObserver on the RTCRepository for this room's uuid, and the shared flag keeps it from
 * being installed twice. Removing the last listener, or calling stopListeningRtcStatsEvent,
 * detaches the observer and resets the flag. Each callback builds its model objects inside
 * notifyListeners. Engine user ids are looked up in roomData.rtcId2members to attach room member
 * uuids, so callers see member uuids instead of numeric RTC ids.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository

/**
 * roomData supplies the room uuid, which selects the RTCRepository instance, and the rtcId2members
 * map, which the remote and network-quality callbacks read to resolve user uuids.
 */
class RtcStatsHelper(internal val roomData: RoomData) {

  private val statsListenerRegistry = ListenerRegistry<NERoomRtcStatsListener>()
  /**
   * Records whether the observer is currently installed on the repository. It is set after the
   * first add and cleared by stopListeningRtcStatsEvent, so a later add installs the observer
   * again.
   */
  private var alreadyListeningRtcStats = false

  /** 添加通话回调 */
  fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
    // The listener is registered before the observer is installed, so it is already in the
    // registry when the first callback from the engine arrives.
    statsListenerRegistry.addListener(listener)
    if (!alreadyListeningRtcStats) {
      startListeningRtcStatsEvent()
      alreadyListeningRtcStats = true
    }
  }

  /** 移除通话回调 */
  fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
    statsListenerRegistry.removeListener(listener)
    // Reaching zero listeners detaches the engine observer. The clear() inside stop is then a
    // no-op, because the registry is already empty.
    if (statsListenerRegistry.size == 0) {
      stopListeningRtcStatsEvent()
    }
  }

  /** 停止监听RTC回调 */
  fun stopListeningRtcStatsEvent() {
    RoomLog.i(TAG, "stopListeningRtcStatsEvent")
    // A direct call drops every registered listener, not just one. Callers that want to keep
    // listening must add their listeners again.
    statsListenerRegistry.clear()
    // Passing null detaches this helper's observer from the room's repository, so the engine stops
    // delivering stats to it.
    RTCRepository.getInstance(roomData.roomUuid).setStatsObserver(null)
    alreadyListeningRtcStats = false
  }

  private fun startListeningRtcStatsEvent() {
    RoomLog.i(TAG, "startListeningRtcStatsEvent")
    // setStatsObserver is called with a fresh anonymous observer each time listening starts. The
    // flag in addRtcStatsListener keeps this to one install per start/stop cycle.
    RTCRepository.getInstance(roomData.roomUuid)
        .setStatsObserver(
            object : NERtcStatsObserver {
              override fun onLocalAudioStats(stats: NERtcAudioSendStats?) {
                // notifyListeners runs this lambda once per listener, so the layer list is rebuilt
                // for each listener and no list object is shared between listeners.
                statsListenerRegistry.notifyListeners { listener: NERoomRtcStatsListener ->
                  if (stats != null) {
                    // When the engine reports no audio layers, the lambda returns early and the
                    // listener gets no onLocalAudioStats call for this report, rather than an
                    // empty list.
                    if (stats.audioLayers == null || stats.audioLayers.isEmpty()) {
                      return@notifyListeners
                    }
                    val list = mutableListOf<NERoomRtcAudioLayerSendStats>()
                    for (audioLayer in stats.audioLayers) {
                      val audioLayerSendStats =
                          NERoomRtcAudioLayerSendStats(
                              if (audioLayer.streamType ==
                                  NERtcAudioStreamType.kNERtcAudioStreamTypeMain) {
                                NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
                              } else {
                                NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
                              },
                              audioLayer.kbps,
                              audioLayer.lossRate,
                              audioLayer.rtt,
                              audioLayer.volume,
                              audioLayer.numChannels,
                              audioLayer.sentSampleRate,
                              audioLayer.capVolume)
                      list.add(audioLayerSendStats)
                    }
                    val audioSendStats = NERoomRtcAudioSendStats(list)
                    listener.onLocalAudioStats(audioSendStats)
                  }
                }
              }

              override fun onLocalVideoStats(stats: NERtcVideoSendStats?) {
                statsListenerRegistry.notifyListeners { listener: NERoomRtcStatsListener ->
                  if (stats != null) {
                    // As with audio, a null or empty layer list means no onLocalVideoStats call
                    // for this report.
                    if (stats.videoLayers == null || stats.videoLayers.isEmpty()) {
                      return@notifyListeners
                    }
                    val list = mutableListOf<NERoomRtcVideoLayerSendStats>()
                    for (videoLayer in stats.videoLayers) {
                      val videoLayerSendStats =
                          NERoomRtcVideoLayerSendStats(
                              videoLayer.layerType,
                              videoLayer.capWidth,
                              videoLayer.capHeight,
                              videoLayer.width,
                              videoLayer.height,
                              videoLayer.sendBitrate,
                              videoLayer.encoderOutputFrameRate,
                              videoLayer.captureFrameRate,
                              videoLayer.targetBitrate,
                              videoLayer.encoderBitrate,
                              videoLayer.sentFrameRate,
                              videoLayer.renderFrameRate,
                              videoLayer.encoderName)
                      list.add(videoLayerSendStats)
                    }
                    val videoSendStats = NERoomRtcVideoSendStats(list)
                    listener.onLocalVideoStats(videoSendStats)
                  }
                }
              }

              override fun onNetworkQuality(infos: Array<out NERtcNetworkQualityInfo>?) {
                statsListenerRegistry.notifyListeners { listener: NERoomRtcStatsListener ->
                  if (infos == null || infos.isEmpty()) {
                    return@notifyListeners
                  }
                  // `+=` on an array makes a new, longer array on each pass. The result keeps the
                  // same order as infos.
                  var list = emptyArray<NERoomRtcNetworkQualityInfo>()
                  for (nertcNetworkQualityInfo in infos) {
                    // The numeric RTC user id is turned into a string because rtcId2members is
                    // keyed by string ids.
                    val userId = nertcNetworkQualityInfo.userId.toString()
                    val roomMember = roomData.rtcId2members[userId]
                    // If the RTC id has no known member, the entry is still delivered, with an
                    // empty userUuid instead of being dropped.
                    val userUuid = roomMember?.userUuid ?: ""
                    val upStatus = nertcNetworkQualityInfo.upStatus
                    val downStatus = nertcNetworkQualityInfo.downStatus
                    val networkQualityInfo =
                        NERoomRtcNetworkQualityInfo(userUuid, upStatus, downStatus)
                    list += networkQualityInfo
                  }
                  listener.onNetworkQuality(list)
                }
              }

              override fun onRemoteAudioStats(stats: Array<out NERtcAudioRecvStats>?) {
                statsListenerRegistry.notifyListeners { listener: NERoomRtcStatsListener ->
                  if (stats == null || stats.isEmpty()) {
                    return@notifyListeners
                  }
                  var list = emptyArray<NERoomRtcAudioRecvStats>()
                  for (nertcAudioRecvStats in stats) {
                    val audioLayerList = mutableListOf<NERoomRtcAudioLayerRecvStats>()
                    // Unlike the local callbacks, the per-user layers are read with no null or
                    // empty check. A user with zero layers still produces an entry whose layer
                    // list is empty.
                    for (audioLayer in nertcAudioRecvStats.layers) {
                      val audioLayerRecvStats =
                          NERoomRtcAudioLayerRecvStats(
                              if (audioLayer.streamType ==
                                  NERtcAudioStreamType.kNERtcAudioStreamTypeMain) {
                                NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
                              } else {
                                NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
                              },
                              audioLayer.kbps,
                              audioLayer.lossRate,
                              audioLayer.volume,
                              audioLayer.totalFrozenTime,
                              audioLayer.frozenRate)
                      audioLayerList.add(audioLayerRecvStats)
                    }
                    val userId = nertcAudioRecvStats.uid.toString()
                    val roomMember = roomData.rtcId2members[userId]
                    // Same lookup as for network quality: a user not found in rtcId2members gets
                    // an empty userUuid.
                    val userUuid = roomMember?.userUuid ?: ""
                    val audioRecvStats =
                        NERoomRtcAudioRecvStats(userUuid, audioLayerList)
                    list += audioRecvStats
                  }
                  listener.onRemoteAudioStats(list)
                }
              }

              override fun onRemoteVideoStats(stats: Array<out NERtcVideoRecvStats>?) {
                statsListenerRegistry.notifyListeners { listener: NERoomRtcStatsListener ->
                  if (stats == null || stats.isEmpty()) {
                    return@notifyListeners
                  }
                  var list = emptyArray<NERoomRtcVideoRecvStats>()
                  for (nertcVideoRecvStats in stats) {
                    val videoLayerList = mutableListOf<NERoomRtcVideoLayerRecvStats>()
                    // The index is ignored, so this behaves like a plain for loop over layers,
                    // again without a null or empty check.
                    nertcVideoRecvStats.layers.forEachIndexed { _, videoLayer ->
                      val videoLayerRecvStats =
                          NERoomRtcVideoLayerRecvStats(
                              videoLayer.layerType,
                              videoLayer.width,
                              videoLayer.height,
                              videoLayer.receivedBitrate,
                              videoLayer.fps,
                              videoLayer.packetLossRate,
                              videoLayer.decoderOutputFrameRate,
                              videoLayer.rendererOutputFrameRate,
                              videoLayer.totalFrozenTime,
                              videoLayer.frozenRate,
                              videoLayer.decoderName)
                      videoLayerList.add(videoLayerRecvStats)
                    }
                    val userId = nertcVideoRecvStats.uid.toString()
                    val roomMember = roomData.rtcId2members[userId]
                    // A remote video user not found in rtcId2members is reported with an empty
                    // userUuid.
                    val userUuid = roomMember?.userUuid ?: ""
                    val videoRecvStats = NERoomRtcVideoRecvStats(userUuid, videoLayerList)
                    list += videoRecvStats
                  }
                  listener.onRemoteVideoStats(list)
                }
              }

              override fun onRtcStats(stats: NERtcStats?) {
                statsListenerRegistry.notifyListeners { listener: NERoomRtcStatsListener ->
                  if (stats != null) {
                    // All thirty engine fields are copied by position into NERoomRtcStats. Because
                    // many neighbouring fields share a type (tx/rx, audio/video pairs), a change
                    // in order on either side would silently swap values instead of failing to
                    // compile.
                    listener.onRtcStats(
                        NERoomRtcStats(
                            stats.txBytes,
                            stats.rxBytes,
                            stats.cpuAppUsage,
                            stats.cpuTotalUsage,
                            stats.memoryAppUsageRatio,
                            stats.memoryTotalUsageRatio,
                            stats.memoryAppUsageInKBytes,
                            stats.totalDuration,
                            stats.txAudioBytes,
                            stats.txVideoBytes,
                            stats.rxAudioBytes,
                            stats.rxVideoBytes,
                            stats.rxAudioKBitRate,
                            stats.rxVideoKBitRate,
                            stats.txAudioKBitRate,
                            stats.txVideoKBitRate,
                            stats.upRtt,
                            stats.downRtt,
                            stats.txAudioPacketLossRate,
                            stats.txVideoPacketLossRate,
                            stats.txAudioPacketLossSum,
                            stats.txVideoPacketLossSum,
                            stats.txAudioJitter,
                            stats.txVideoJitter,
                            stats.rxAudioPacketLossRate,
                            stats.rxVideoPacketLossRate,
                            stats.rxAudioPacketLossSum,
                            stats.rxVideoPacketLossSum,
                            stats.rxAudioJitter,
                            stats.rxVideoJitter))
                  }
                }
              }
            })
  }

  companion object {
    /**
     * Tag passed to RoomLog for the start and stop log lines of this helper.
     */
    private const val TAG = "RtcStatsHelper"
  }
}
