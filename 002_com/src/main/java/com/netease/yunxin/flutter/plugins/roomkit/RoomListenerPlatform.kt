/*
 * Relays room events from the room SDK to the Flutter side. Each NERoomListener callback packs its
 * arguments into a Pigeon event object, tags it with this instance's room uuid, and passes it to
 * the RoomEventSink. Almost every callback hands a shared no-op reply, so any answer from Dart is
 * dropped. The whiteboard file chooser is the one round trip: the Dart answer is turned into a Uri
 * and passed back to the SDK callback. When the sink is null, every callback does nothing.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.net.Uri
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.CommonEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.MemberRoleChangeEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.MemberToggleEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.MemberVolumeInfo
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.MembersEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.PropertyEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomMessageEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomToggleEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RtcVirtualBackgroundSourceEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RtcVolumeEvent
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.WhiteboardShowFileChooserTypeEvent
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.api.NEValueCallback
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo
import java.io.File

/**
 * One instance serves one room; roomUuid is stamped on every outgoing event so that listeners for
 * several rooms can be told apart on the Dart side.
 */
class RoomListenerPlatform(
  private val roomUuid: String,
  private val eventSink: Pigeon.RoomEventSink?
) : NERoomListener {
  /**
   * Shared reply for fire-and-forget events; its empty body discards whatever Dart returns.
   */
  private val reply = Pigeon.RoomEventSink.Reply<Void> {}

  /**
   * Only the new role is forwarded; oldRole is not sent.
   */
  override fun onMemberRoleChanged(member: NERoomMember, oldRole: NERoomRole, newRole: NERoomRole) {
    eventSink?.onMemberRoleChanged(
      MemberRoleChangeEvent.Builder()
        .setRoomUuid(roomUuid)
        .setRole(mapToRoomRole(newRole))
        .setUserUuid(member.uuid)
        .build(), reply
    )
  }

  /**
   * The new name travels in the generic string slot sArg1 of a CommonEvent.
   */
  override fun onMemberNameChanged(member: NERoomMember, name: String) {
    eventSink?.onMemberNameChanged(
      Pigeon.CommonEvent.Builder()
        .setRoomUuid(roomUuid)
        .setUserUuid(member.uuid)
        .setSArg1(name)
        .build(), reply
    )
  }

  /**
   * Joins carry full member objects built by mapToRoomMember, while leave, RTC and chatroom events
   * below carry only uuid lists.
   */
  override fun onMemberJoinRoom(members: List<NERoomMember>) {
    eventSink?.onMemberJoinRoom(
      MembersEvent.Builder()
        .setRoomUuid(roomUuid)
        .setMembers(members.map { mapToRoomMember(it) })
        .build(), reply
    )
  }

  override fun onMemberLeaveRoom(members: List<NERoomMember>) {
    eventSink?.onMemberLeaveRoom(
      MembersEvent.Builder().setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid }).build(), reply
    )
  }

  /**
   * Sent as plain arguments rather than a built event, with the end reason turned into a string by
   * stringifyRoomEndReason.
   */
  override fun onRoomEnded(reason: NERoomEndReason) {
    eventSink?.onRoomEnd(
      roomUuid, stringifyRoomEndReason(reason), reply
    )
  }

  override fun onMemberJoinRtcChannel(members: List<NERoomMember>) {
    eventSink?.onMemberJoinRtcChannel(
      MembersEvent.Builder().setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid }).build(), reply
    )
  }

  override fun onMemberLeaveRtcChannel(members: List<NERoomMember>) {
    eventSink?.onMemberLeaveRtcChannel(
      MembersEvent.Builder().setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid }).build(), reply
    )
  }

  /**
   * The error code is widened to Long in arg1, since Pigeon integers are Long on the Java side.
   */
  override fun onRtcChannelError(code: Int) {
    eventSink?.onRtcChannelError(
      CommonEvent.Builder().setRoomUuid(roomUuid).setArg1(code.toLong()).build(),
      reply
    )
  }

  override fun onMemberJoinChatroom(members: List<NERoomMember>) {
    eventSink?.onMemberJoinChatroom(
      MembersEvent.Builder().setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid }).build(), reply
    )
  }

  override fun onMemberLeaveChatroom(members: List<NERoomMember>) {
    eventSink?.onMemberLeaveChatroom(
      MembersEvent.Builder().setRoomUuid(roomUuid)
        .setUuids(members.map { it.uuid }).build(), reply
    )
  }

  /**
   * isOn is the inverse of mute, so mute=true is sent as isOn=false. operateUuid is null when the
   * SDK reports no operator.
   */
  override fun onMemberAudioMuteChanged(
    member: NERoomMember, mute: Boolean, operateBy: NERoomMember?
  ) {
    eventSink?.onMemberAudioMuteChanged(
      MemberToggleEvent.Builder().setRoomUuid(roomUuid).setOperateUuid(operateBy?.uuid)
        .setUserUuid(member.uuid).setIsOn(!mute).build(), reply
    )
  }

  override fun onMemberVideoMuteChanged(
    member: NERoomMember, mute: Boolean, operateBy: NERoomMember?
  ) {
    eventSink?.onMemberVideoMuteChanged(
      MemberToggleEvent.Builder().setRoomUuid(roomUuid).setUserUuid(member.uuid)
        .setOperateUuid(operateBy?.uuid).setIsOn(!mute).build(), reply
    )
  }

  /**
   * Unlike the mute events, isSharing already means "on", so it is passed through without
   * inversion.
   */
  override fun onMemberScreenShareStateChanged(
    member: NERoomMember, isSharing: Boolean, operateBy: NERoomMember?
  ) {
    eventSink?.onMemberScreenShareStateChanged(
      MemberToggleEvent.Builder().setRoomUuid(roomUuid).setUserUuid(member.uuid)
        .setOperateUuid(operateBy?.uuid).setIsOn(isSharing).build(), reply
    )
  }

  override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) {
    eventSink?.onReceiveChatroomMessages(
      RoomMessageEvent.Builder().setRoomUuid(roomUuid)
        .setMessages(messages.map { mapToRoomMessage(it) }).build(), reply
    )
  }

  override fun onMemberWhiteboardStateChanged(
    member: NERoomMember, isSharing: Boolean, operateBy: NERoomMember?
  ) {
    eventSink?.onMemberWhiteboardShareStateChanged(
      MemberToggleEvent.Builder().setRoomUuid(roomUuid).setUserUuid(member.uuid)
        .setOperateUuid(operateBy?.uuid).setIsOn(isSharing).build(), reply
    )
  }

  /**
   * Code goes in arg1 and the message in sArg1, the same slots the other CommonEvents use.
   */
  override fun onWhiteboardError(code: Int, message: String) {
    eventSink?.onWhiteboardError(
      CommonEvent.Builder().setRoomUuid(roomUuid).setArg1(code.toLong()).setSArg1(message)
        .build(), reply
    )
  }

  /**
   * The state is sent as its numeric value, so Dart must map the number back to a state.
   */
  override fun onRoomLiveStateChanged(state: NERoomLiveState) {
    eventSink?.onRoomLiveStateChanged(
      CommonEvent.Builder().setRoomUuid(roomUuid).setArg1(state.value.toLong())
        .build(),
      reply
    )
  }

  /**
   * The Dart reply is a single path or null. With null, the SDK callback gets null. A path such as
   * /sdcard/a.pdf becomes a one-element array holding the file Uri for that path. Only one file
   * can be returned, whatever types allow.
   */
  override fun onWhiteboardShowFileChooser(
    types: Array<String>, callback: NEValueCallback<Array<Uri>>
  ) {
    eventSink?.onWhiteboardShowFileChooser(
      WhiteboardShowFileChooserTypeEvent.Builder().setRoomUuid(roomUuid).setTypes(types.toMutableList()).build()
    ) { pick ->
      callback.onReceiveValue(if (pick == null) null else arrayOf(Uri.fromFile(File(pick))))
    }
  }

  /**
   * The properties map is forwarded unchanged; deletions below reuse the same PropertyEvent shape,
   * so only the sink method tells them apart.
   */
  override fun onRoomPropertiesChanged(properties: Map<String, String>) {
    eventSink?.onRoomPropertiesChanged(
      PropertyEvent.Builder().setRoomUuid(roomUuid).setProperties(properties).build(), reply
    )
  }

  override fun onRoomPropertiesDeleted(properties: Map<String, String>) {
    eventSink?.onRoomPropertiesDeleted(
      PropertyEvent.Builder().setRoomUuid(roomUuid).setProperties(properties).build(), reply
    )
  }

  override fun onMemberPropertiesChanged(
    member: NERoomMember, properties: Map<String, String>
  ) {
    // Member-level property events add the member's uuid to the room-level shape.
    eventSink?.onMemberPropertiesChanged(
      PropertyEvent.Builder().setRoomUuid(roomUuid)
        .setUserUuid(member.uuid).setProperties(properties).build(), reply
    )
  }

  override fun onMemberPropertiesDeleted(
    member: NERoomMember, properties: Map<String, String>
  ) {
    eventSink?.onMemberPropertiesDeleted(
      PropertyEvent.Builder().setRoomUuid(roomUuid)
        .setUserUuid(member.uuid).setProperties(properties).build(), reply
    )
  }

  override fun onRoomLockStateChanged(isLocked: Boolean) {
    eventSink?.onRoomLockStateChanged(
      RoomToggleEvent.Builder().setRoomUuid(roomUuid).setIsOn(isLocked).build(), reply
    )
  }

  /**
   * Each per-member volume and the total are widened to Long. An empty volumes list is sent as an
   * empty list.
   */
  override fun onRtcAudioVolumeIndication(
    volumes: List<NEMemberVolumeInfo>, totalVolume: Int
  ) {
    eventSink?.onRtcAudioVolumeIndication(RtcVolumeEvent.Builder().setRoomUuid(roomUuid)
      .setVolumes(volumes.map {
        MemberVolumeInfo.Builder().setUserUuid(it.userUuid).setVolume(it.volume.toLong()).build()
      }).setTotalVolume(totalVolume.toLong()).build(), reply)
  }

  /**
   * The device is sent as its enum ordinal, so reordering NEAudioOutputDevice constants changes
   * the numbers Dart receives.
   */
  override fun onRtcAudioOutputDeviceChanged(device: NEAudioOutputDevice) {
    eventSink?.onRtcAudioOutputDeviceChanged(
      CommonEvent.Builder().setRoomUuid(roomUuid).setArg1(device.ordinal.toLong()).build(), reply
    )
  }

  /**
   * The enabled flag and the widened reason code are sent together, so Dart receives both in one
   * event.
   */
  override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
    eventSink?.onRtcVirtualBackgroundSourceEnabled(
      RtcVirtualBackgroundSourceEvent.Builder()
        .setRoomUuid(roomUuid)
        .setEnabled(enabled)
        .setReason(reason.toLong())
        .build(),
      reply
    )
  }
}
