package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音频流配置
 */
enum class NERoomRtcAudioStreamType {
    /**
     * 主流类型
     */
    NERtcAudioStreamTypeMain,

    /**
     * 辅流类型
     */
    NERtcAudioStreamTypeSub,
}
