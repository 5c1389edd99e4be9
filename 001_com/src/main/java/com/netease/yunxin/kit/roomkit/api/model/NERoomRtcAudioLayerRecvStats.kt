package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频数据接收信息
 */
data class NERoomRtcAudioLayerRecvStats(
    /**
     * 音频流属性
     */
    var streamType: NERoomRtcAudioStreamType,

    /**
     * 接收码率
     */
    var kbps: Int,

    /**
     * 接收丢包率
     */
    var lossRate: Int,

    /**
     * 音量
     */
    var volume: Int,

    /**
     * 累计卡顿时长
     */
    var totalFrozenTime: Long,

    /**
     * 卡顿率
     */
    var frozenRate: Int
)
