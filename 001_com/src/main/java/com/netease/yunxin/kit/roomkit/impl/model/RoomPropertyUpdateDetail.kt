package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

/**
 * Room property update detail model.
 */
data class RoomPropertyUpdateDetail(val properties:RoomProperties, @SerializedName("operatorMember") val operator: MemberInfo)
