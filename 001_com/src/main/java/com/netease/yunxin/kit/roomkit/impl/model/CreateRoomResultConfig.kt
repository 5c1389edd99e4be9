/*
 * Pairs a room's scene type with its resources, empty by default.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomResultConfig(
    val sceneType: String,
    val resource: RoomResources = RoomResources()
)
