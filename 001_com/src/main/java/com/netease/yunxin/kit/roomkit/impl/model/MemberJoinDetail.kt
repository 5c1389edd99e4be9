/*
 * Lists the members a join affects plus the member who triggered it, read from the operatorMember
 * JSON key.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberJoinDetail(
    val members: List<RoomMember>,
    @SerializedName("operatorMember")
    val operator: MemberInfo
) {
    override fun toString(): String {
        return "MemberJoinDetail(members=$members, operator=$operator)"
    }
}
