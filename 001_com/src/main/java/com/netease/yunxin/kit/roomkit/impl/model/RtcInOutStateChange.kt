/*
 * Member event that records an RTC joined flag moving from oldValue to newValue.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class RtcInOutStateChange(
  override val source: RoomMemberImpl,
  override val oldValue: Boolean,
  override val newValue: Boolean
) : MemberPropertyChangeEvent() {
  /**
   * Reads newValue only, so true means joined after the change.
   */
  val isJoined: Boolean
    get() {
      return newValue
    }
}
