package com.netease.yunxin.kit.roomkit.impl.model

/**
 * Both states default to 1, which means not joined.
 */
data class MemberStates(
    val rtcState: Int = 1,
    val chatroomState: Int = 1,
) {

    // state 2 means the member has joined
    val isInRtcChannel: Boolean
        get() = rtcState == 2

    /**
     * Only the value 2 means joined.
     */
    val isInChatroom: Boolean
        get() = chatroomState == 2
}
