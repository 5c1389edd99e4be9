/*
 * Lists the members in a leave as MemberLeaveInfo entries, with the acting member read from the
 * operatorMember JSON key.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberLeaveDetail(
    val members: List<MemberLeaveInfo>,
    @SerializedName("operatorMember")
    val operator: MemberInfo
) {
    override fun toString(): String {
        return "MemberLeaveDetail(members=$members, operator=$operator)"
    }
}
