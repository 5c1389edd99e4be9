/*
 * Describes the local user after joining: identity, role, client type, nullable RTC and whiteboard
 * credentials, properties and streams.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class LocalMember(
    val userName: String,
    val userUuid: String,
    val role: String,
    val clientType: String,
    val rtcUid: String?,
    val rtcKey: String?,
    val rtcToken: String?,
    val wbAuth: WhiteBoardAuth?,
    val properties: MemberProperties,
    val streams: StreamsInfo
)
