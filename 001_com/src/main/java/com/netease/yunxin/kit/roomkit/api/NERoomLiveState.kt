package com.netease.yunxin.kit.roomkit.api

/** State of the room's live stream; value is the code the room server uses. */
enum class NERoomLiveState(val value: Int) {
    /**
     * Send value, not ordinal; the room server reads these codes.
     */
    INVALID(0),
    INIT(1),
    STARTED(2),
    PAUSED(3),
    ENDED(4)
}
