/*
 * Wraps a member's stream permissions in one PermissionStreams value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberPermissions(
    val streams: PermissionStreams
)
