/*
 * Member event for a whiteboard-sharing flag change; isSharing simply mirrors newValue.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class WhiteboardShareStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?
) : MemberPropertyChangeEvent() {
    val isSharing = newValue
}
