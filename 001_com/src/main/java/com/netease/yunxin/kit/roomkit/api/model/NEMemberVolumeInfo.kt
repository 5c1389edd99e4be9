/*
 * Immutable pair of a user's account id and audio volume.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NEMemberVolumeInfo(
    /**
     * 用户帐号
     */
    val userUuid: String,
    /**
     * 音频的音量值
     */
    val volume: Int
)
