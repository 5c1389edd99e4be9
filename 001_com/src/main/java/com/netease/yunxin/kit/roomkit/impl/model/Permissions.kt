package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 权限角色对象
 */
data class Permissions(
    val room: RoomPermissions,
    val member: MemberPermissions
)
