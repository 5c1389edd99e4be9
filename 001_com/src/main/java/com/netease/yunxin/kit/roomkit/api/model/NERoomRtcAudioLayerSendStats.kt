package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频数据发送信息
 */
data class NERoomRtcAudioLayerSendStats(
    /**
     * 音频流属性
     */
    var streamType: NERoomRtcAudioStreamType,

    /**
     * 发送码率
     */
    var kbps: Int,

    /**
     * 发送丢包率
     */
    var lossRate: Int,

    /**
     * 往返延时
     */
    var rtt: Long,

    /**
     * 音量
     */
    var volume: Int,

    /**
     * 通道数
     */
    var numChannels: Int,

    /**
     * 发送的采样率
     */
    var sentSampleRate: Int,

    /**
     * 采集音量
     */
    var capVolume: Int = 0
)
