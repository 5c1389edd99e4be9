/*
 * A member property change event for a member's video turning on or off, with the optional
 * operator.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class VideoStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?
) : MemberPropertyChangeEvent() {
    /**
     * Set once at construction from newValue. For example, newValue false means video is off, so
     * isMute is true.
     */
    val isMute: Boolean = !newValue
}
