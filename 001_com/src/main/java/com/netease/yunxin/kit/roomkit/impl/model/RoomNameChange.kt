/*
 * Change event for a room name on a RoomData, carrying the old and new names.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class RoomNameChange(
  override val source: RoomData,
  override val oldValue: String,
  override val newValue: String,
) :
  RoomInfoChangeEvent()
