/*
 * Holds a template's scene type, permissions and role configs keyed by name, and exposes the roles
 * only as NERoomRole values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomRole

data class RoomTemplateResult(
  val sceneType: String,
  private val roleConfigs: Map<String, NamelessRoomRole>,
  val permissions: Permissions
) {
  /**
   * Rebuilt on each read: every map key becomes the role name, paired with that entry's limit,
   * superRole and params.
   */
  val roles: Set<NERoomRole>
    get() = roleConfigs.map { (name, role) ->
      NERoomRole(name, role.limit, role.superRole, role.params)
    }.toSet()
}
