/*
 * Identifies one room member by uuid, display name and role string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberInfo(
    val userUuid: String,
    val userName: String,
    val role: String
) {
    override fun toString(): String {
        return "Member($userName, $userUuid, $role)"
    }
}
