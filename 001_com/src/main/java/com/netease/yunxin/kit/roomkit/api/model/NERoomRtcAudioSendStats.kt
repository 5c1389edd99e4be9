package com.netease.yunxin.kit.roomkit.api.model

/**
 * 本地用户的音频流质量
 */
data class NERoomRtcAudioSendStats(
    /**
     * 音频发送信息
     */
    var audioLayers: MutableList<NERoomRtcAudioLayerSendStats>
)
