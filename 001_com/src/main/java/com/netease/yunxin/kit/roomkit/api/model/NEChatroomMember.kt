/*
 * Immutable pair of a chatroom member's nickname and optional avatar.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NEChatroomMember(
    val nick: String,
    val avatar: String?
)
