/*
 * Describes a deleted stream: its type, the member who owned it, the room, and the member who
 * deleted it. Gson fills operator from the JSON key operatorMember.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

internal data class StreamDeleteDetail(
    val streamType: String,
    val member: MemberInfo,
    val roomUuid: String,
    @SerializedName("operatorMember") val operator: MemberInfo
)
