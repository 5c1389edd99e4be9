package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * Room property delete detail model.
 */
data class RoomPropertyDeleteDetail(val key: String, @SerializedName("operatorMember") val operator: MemberInfo)
