/*
 * Carries the settings for starting a live session.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Title, layout and member list are required, while password and extensionConfig may be null.
 */
data class NERoomLiveRequest(
    val title: String,
    val liveLayout: NERoomLiveLayout,
    val password: String?,
    val userUuidList: List<String>,
    val extensionConfig: String?
)
