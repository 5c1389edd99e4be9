/*
 * Pairs a room Snapshot with an integer sequence value.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RoomSnapshotResult(
  val sequence: Int,
  val snapshot: Snapshot
)
