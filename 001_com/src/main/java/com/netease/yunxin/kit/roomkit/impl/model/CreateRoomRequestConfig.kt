/*
 * Wraps the resources used at room creation, defaulting to a new RoomResources.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomRequestConfig(
    val resource: RoomResources = RoomResources()
)
