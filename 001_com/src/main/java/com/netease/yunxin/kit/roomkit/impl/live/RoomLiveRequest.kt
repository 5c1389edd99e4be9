/*
 * Holds live request settings; only the uid list can be reassigned, and chat room independence
 * defaults to false.
 */
package com.netease.yunxin.kit.roomkit.impl.live

internal data class RoomLiveRequest(
    val title: String,
    val liveLayout: Int,
    val password: String?,
    val liveChatRoomIndependent: Boolean = false,
    var liveAVRoomUids: List<Long>,
    val extensionConfig: String?
)
