/*
 * Room property permissions, holding just the whiteboard role settings.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionsRoomProperties(
    val whiteboard: PermissionsWhiteboard,
)
