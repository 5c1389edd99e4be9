/*
 * Update payload read by Gson: the new properties, the affected member from JSON "member", and the
 * actor from "operatorMember".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberPropertyUpdateDetail(
    val properties: MemberProperties,
    @SerializedName("member")
    val operated: MemberInfo,
    @SerializedName("operatorMember")
    val operator: MemberInfo,
)
