/*
 * Holds a newly created room's name, uuid and returned configuration.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomResult(
    val roomName: String,
    val roomUuid: String,
    val config: CreateRoomResultConfig
)
