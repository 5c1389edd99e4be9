/*
 * Carries the room identity, template and optional password that NERoomService.createRoom
 * receives.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NECreateRoomParams(
  val roomUuid: String,
  val roomName: String,
  val templateId: Int,
  val password: String? = null,
  val initialProperties: Map<String, String> = emptyMap()
)
