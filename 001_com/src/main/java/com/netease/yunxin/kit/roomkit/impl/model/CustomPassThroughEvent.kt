/*
 * Carries a pass-through room event's command number and untyped payload, with optional room uuid.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CustomPassThroughEvent(
    override val roomUuid: String?,
    override val cmd: Int,
    val data: Any
) : RoomEvent
