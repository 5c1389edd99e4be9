package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo

/**
 * Room properties model.
 */
data class RoomProperties(
  @SerializedName("chatRoom")
  val chatroom: ChatroomProperty? = null,
  val whiteboard: WhiteboardProperty? = null,
  val live: RoomLiveInfo? = null,
  val rtc: RtcProperty? = null,
  val record: RecordProperty? = null,
  val wbSharingUuid: WhiteboardSharingUuidProperty? = null,
  val extraProperties: MutableMap<String, NERoomPropertyValue>? = null,
  val sip: SipCidProperty? = null
)
