/*
 * Immutable record of one room member's identity, role, nullable RTC uid, properties, streams and
 * client type.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomMember(
    val userName: String,
    val userUuid: String,
    val role: String,
    val rtcUid: String?,
    val properties: MemberProperties,
    val streams: StreamsInfo,
    val clientType: String
) {
    /**
     * Replaces the generated toString and prints only the name and uuid.
     */
    override fun toString(): String {
        return "Member($userName, $userUuid)"
    }
}
