/*
 * Pairs a userName string with a MemberInfo record.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberNameChangeDetail(
    val userName: String,
    val member: MemberInfo
)
