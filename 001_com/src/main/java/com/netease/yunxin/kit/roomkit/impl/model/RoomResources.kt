/*
 * Lists which room services are enabled: record and live default off, while rtc, chatroom and
 * whiteboard default on.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomResources(
  val record: Boolean = false,
  val live: Boolean = false,
  val rtc: Boolean = true,
  val chatroom: Boolean = true,
  val whiteboard: Boolean = true
)
