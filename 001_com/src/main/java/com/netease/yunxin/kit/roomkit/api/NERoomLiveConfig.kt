package com.netease.yunxin.kit.roomkit.api

/**
 * 直播相关配置参数
 */
class NERoomLiveConfig {
    /**
     * 是否开启单流旁路合流直推直播配置，false-关闭，true-开启
     */
    var singleVideoPassThrough = false
    /**
     * 音频码率，单位为 kbps
     */
    var audioBitrate = 0
    /**
     * 音频编码采样率
     */
    var sampleRate: NERoomLiveStreamAudioSampleRate? = null
    /**
     * 音频编码声道数。取值为 1 时，表示使用单声道；取值为 2 时，表示使用双声道
     */
    var channels = 0
    /**
     * 音频编码规格
     */
    var audioCodecProfile: NERoomLiveStreamAudioCodecProfile? = null
}
