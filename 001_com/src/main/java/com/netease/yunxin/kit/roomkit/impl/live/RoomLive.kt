/*
 * Converts internal live-stream info into the public NERoomLiveInfo. It fills in NONE and INVALID
 * for a missing layout or state, and turns RTC user ids into member uuids using the room data.
 */
package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.impl.model.RoomData

internal fun RoomLiveInfo.mapLiveInfo(roomData: RoomData): NERoomLiveInfo {
  return NERoomLiveInfo(
      taskId = this.taskId,
      pushUrl = this.pushUrl,
      chatRoomId = this.chatRoomId,
      pullHttpUrl = this.pullHttpUrl,
      pullRtmpUrl = this.pullRtmpUrl,
      pullRtsUrl = this.pullRtsUrl,
      pullHlsUrl = this.pullHlsUrl,
      title = this.title,
      liveLayout = this.liveLayout ?: NERoomLiveLayout.NONE,
      password = this.password,
      userUuidList =
          this.liveAVRoomUids?.mapNotNull {
            // RTC uids are Longs but the lookup map is keyed by strings. Uids with no member or a
            // null uuid are dropped, so [1001, 1002] with only 1001 mapped yields one uuid.
            roomData.rtcId2members[it.toString()]?.userUuid
          } ?: mutableListOf(),
      state = this.state ?: NERoomLiveState.INVALID,
      extensionConfig = this.extensionConfig)
}
