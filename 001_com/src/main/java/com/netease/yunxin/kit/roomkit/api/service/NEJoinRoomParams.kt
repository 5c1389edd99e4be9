/*
 * Supplies room, user name, role and optional password to NERoomService.joinRoom.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NEJoinRoomParams(
  val roomUuid: String,
  val userName: String,
  val role: String,
  val password: String? = null,
  val initialProperties: Map<String, String> = emptyMap()
)
