/*
 * Holds the details of one live session: the task, the push and pull addresses, the chat room, the
 * title, the layout, the password and extension data.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Only userUuidList and state are var, so they can be reassigned on an existing instance; every
 * other field is fixed once the instance is built.
 */
data class NERoomLiveInfo(
    val taskId: String?,
    val pushUrl: String?,
    val chatRoomId: String?,
    val pullHttpUrl: String?,
    val pullRtmpUrl: String?,
    val pullRtsUrl: String?,
    val pullHlsUrl: String?,
    val title: String?,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    var userUuidList: List<String>?,
    var state: NERoomLiveState,
    val extensionConfig: String?
)
