/*
 * Room-level change event that reports a whiteboard change as the member before and after, either
 * of which may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class RoomWhiteboardStateChange(
  override val source: RoomData,
  override val oldValue: RoomMemberImpl?,
  override val newValue: RoomMemberImpl?
) : RoomInfoChangeEvent() {
  override fun toString(): String {
    // A null member prints as "null", e.g. "RoomWhiteboardStateChange(null -> …)".
    return "${RoomWhiteboardStateChange::class.java.simpleName}" +
      "(${oldValue?.toShortString()} -> ${newValue?.toShortString()})"
  }
}
