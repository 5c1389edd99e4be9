/*
 * Bundles a RoomDetail with a list of RoomMember entries.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class Snapshot(
  val room: RoomDetail,
  val members: List<RoomMember>
)
