/*
 * Describes a stream update: the member's new stream states, the member, the room, and who made
 * the change. Gson fills operator from the JSON key operatorMember.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class StreamUpdateDetail(
    val streams: StreamsInfo,
    val member: MemberInfo,
    @SerializedName("operatorMember") val operator: MemberInfo,
    val roomUuid: String
)
