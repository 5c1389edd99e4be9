/*
 * Wraps a room's permission properties in a data class, so instances compare by value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomPermissions(
    val properties: PermissionsRoomProperties
)
