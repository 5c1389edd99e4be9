package com.netease.yunxin.kit.roomkit.api.model

/**
 * 其他用户的音频流质量
 */
data class NERoomRtcAudioRecvStats(
    /**
     * 用户 Uuid
     */
    var userUuid: String,

    /**
     * 收流信息
     */
    var layers: MutableList<NERoomRtcAudioLayerRecvStats>
)
