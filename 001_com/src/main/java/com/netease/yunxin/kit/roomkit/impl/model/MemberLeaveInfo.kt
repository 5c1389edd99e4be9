/*
 * Holds a member's identity, RTC uid, role and an optional leave reason.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberLeaveInfo(
    val userUuid: String,
    val rtcUid: String,
    val userName: String,
    val role: String,
    val reason: MemberLeaveReason?
) {

    /**
     * Leaves out rtcUid, and a null reason prints as "null".
     */
    override fun toString(): String {
        return "MemberLeave($userName, $userUuid, $role, $reason)"
    }

}
