/*
 * Room change event for the lock flag; isLock mirrors newValue.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class RoomLockStateChange(
    override val source: RoomData,
    override val oldValue: Boolean,
    override val newValue: Boolean
) : RoomInfoChangeEvent() {

    val isLock = newValue
}
