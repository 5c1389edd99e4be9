/*
 * Deletion payload read by Gson: the key, the affected member from JSON "member", and the actor
 * from "operatorMember".
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class MemberPropertyDeleteDetail(
    val key: String,
    @SerializedName("member")
    val operated: MemberInfo,
    @SerializedName("operatorMember")
    val operator: MemberInfo,
)
