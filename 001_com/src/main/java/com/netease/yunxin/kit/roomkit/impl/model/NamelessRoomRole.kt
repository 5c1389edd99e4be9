/*
 * Role limit, super-role flag and parameters; limit defaults to Int.MAX_VALUE, superRole false.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoleParams

class NamelessRoomRole(
    val limit: Int = Int.MAX_VALUE,
    val superRole: Boolean = false,
    val params: NERoleParams // 角色权限定义
)
