/*
 * Bundles the user name, role, optional password, properties and streams sent when joining a room.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class JoinRoomRequest(
    private val userName: String,
    private val role: String,
    private val password: String? = null,
    private val properties: Map<String, Any>?,
    private val streams: Map<String, Any>?
)
