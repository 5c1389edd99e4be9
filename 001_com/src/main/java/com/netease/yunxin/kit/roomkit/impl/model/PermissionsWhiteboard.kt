/*
 * Nullable list of role names tied to whiteboard permission.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionsWhiteboard(
    val roles: List<String>?,
)
