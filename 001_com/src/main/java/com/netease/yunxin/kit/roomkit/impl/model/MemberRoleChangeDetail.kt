/*
 * Payload pairing a member with a role string for a role change.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberRoleChangeDetail(val role: String, val member: MemberInfo)
