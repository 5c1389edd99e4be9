package com.netease.yunxin.kit.roomkit.impl.whiteboard.config

import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

/** Everything one whiteboard session needs: who joins which channel, with what auth, on which page. */
data class WhiteboardConfig(
    val appKey: String,
    val uid: Long,
    val auth: NEWbAuth,
    val account: String,
    val token: String,
    val channelName: String,
    val webServer: String?,
    val privateConf: NEWbPrivateConf?
)
