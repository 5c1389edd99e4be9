/*
 * Holds a nullable list of role names for one permission.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionRoleList(
    val roles : List<String>?
)
