/*
 * Chat room id and creator id; Gson reads the id from the key chatRoomId.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.annotations.SerializedName

data class ChatroomProperty(
    @SerializedName("chatRoomId")
    val chatroomId: String,
    val roomCreatorId: String,
)
