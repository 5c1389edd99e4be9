/*
 * Audio change event for a member; isMute is the inverse of newValue, so true means audio on.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class AudioStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?,
) : MemberPropertyChangeEvent() {
    val isMute = !newValue
}
