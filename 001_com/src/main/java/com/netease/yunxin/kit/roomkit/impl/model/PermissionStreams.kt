/*
 * Groups the role lists for audio, video and optional sub-video streams.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionStreams(
    val audio: PermissionRoleList,
    val video: PermissionRoleList,
    val subVideo: PermissionRoleList?,
)
