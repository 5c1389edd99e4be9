package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * roomClosedNotification 的 detail 数据
 */
data class RoomClosedDetail(val reason: String, @SerializedName("operatorMember") val operator: MemberInfo)
