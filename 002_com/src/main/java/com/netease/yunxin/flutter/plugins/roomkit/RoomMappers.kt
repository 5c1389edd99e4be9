package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NERoomChatCustomMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole

/** Room kit models as the Pigeon classes the Dart side receives. */
fun mapToRoomRole(role: NERoomRole): Pigeon.RoomRole =
  Pigeon.RoomRole.Builder()
    .setName(role.name)
    .setLimit(role.limit.toLong())
    .setSuperRole(role.superRole)
    .build()

/**
 * Flags are copied as they read at call time, so a later change to the member needs a new mapping.
 * The role goes through mapToRoomRole, which turns its Int limit into the Long that Pigeon
 * carries.
 */
fun mapToRoomMember(member: NERoomMember): Pigeon.RoomMember =
  Pigeon.RoomMember.Builder()
    .setUuid(member.uuid)
    .setName(member.name)
    .setRole(mapToRoomRole(member.role))
    .setIsAudioOn(member.isAudioOn)
    .setIsVideoOn(member.isVideoOn)
    .setIsInRtcChannel(member.isInRtcChannel)
    .setIsInChatroom(member.isInChatroom)
    .setIsSharingScreen(member.isSharingScreen)
    .setIsSharingWhiteboard(member.isSharingWhiteboard)
    .setProperties(member.properties)
    .build()

/** The end reason by its name, e.g. "LEAVE_BY_SELF". */
fun stringifyRoomEndReason(reason: NERoomEndReason): String = reason.name

/** A chat message; text messages carry their text, custom ones their attachment string. */
fun mapToRoomMessage(message: NERoomChatMessage): Pigeon.RoomMessage =
  Pigeon.RoomMessage.Builder()
    .setMessageType(message.messageType.type.toLong())
    .setFromUserUuid(message.fromUserUuid)
    .setFromNick(message.fromNick)
    .setToUserUuidList(message.toUserUuidList)
    .setTime(message.time)
    .setText((message as? NERoomChatTextMessage)?.text)
    .setAttachStr((message as? NERoomChatCustomMessage)?.attachStr)
    .build()
