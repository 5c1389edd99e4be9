/*
 * Member event for a screen-share flag change, carrying an optional operator string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class ScreenShareStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean,
  val operator: String?
) : MemberPropertyChangeEvent() {

  /**
   * Reads newValue only, so true means sharing after the change.
   */
  val isSharing: Boolean
    get() {
      return newValue
    }
}
