package com.netease.yunxin.kit.roomkit.api.model

/** Which of a member's video streams to subscribe: the high (main) or low (small) resolution one. */
enum class NEVideoStreamType {
    HIGH,
    LOW
}
