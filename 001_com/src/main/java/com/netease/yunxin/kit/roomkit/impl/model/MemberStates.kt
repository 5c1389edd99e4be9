package com.netease.yunxin.kit.roomkit.impl.model

/**
 * Both states default to [MemberStatesFlag.initial], which means not joined.
 */
data class MemberStates(
    val rtcState: Int = MemberStatesFlag.initial,
    val chatroomState: Int = MemberStatesFlag.initial,
) {

    val isInRtcChannel: Boolean
        get() = rtcState == MemberStatesFlag.joined

    val isInChatroom: Boolean
        get() = chatroomState == MemberStatesFlag.joined
}
