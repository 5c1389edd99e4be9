/*
 * Wraps the single member whose streams are being reset.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class StreamResetDetail(
    val member: MemberInfo
)
