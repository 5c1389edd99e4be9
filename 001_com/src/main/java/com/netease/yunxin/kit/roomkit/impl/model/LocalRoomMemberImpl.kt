/*
 * Builds the local user's room member, handing shared fields to RoomMemberImpl and keeping RTC
 * key, token and whiteboard auth itself.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomRole

/**
 * Arguments go to RoomMemberImpl in its order, with rtcUid second, before userName; every flag
 * defaults to false, and rtcUid, credentials and properties default to null.
 */
class LocalRoomMemberImpl(
    userUuid: String,
    userName: String,
    role: NERoomRole,
    isAudioOn: Boolean = false,
    isVideoOn: Boolean = false,
    isInRtcChannelOnServerSide: Boolean = false,
    isInChatroom: Boolean = false,
    isSharingScreen: Boolean = false,
    isSharingWhiteboard: Boolean = false,
    rtcUid: String? = null,
    val rtcKey: String? = null,
    val rtcToken: String? = null,
    val wbAuth: WhiteBoardAuth? = null,
    properties: Map<String, NERoomPropertyValue>? = null,
    clientType: NEClientType
) : RoomMemberImpl(
    userUuid,
    rtcUid,
    userName,
    role,
    isAudioOn,
    isVideoOn,
    isInRtcChannelOnServerSide,
    isInChatroom,
    isSharingScreen,
    isSharingWhiteboard,
    properties,
    clientType
)
