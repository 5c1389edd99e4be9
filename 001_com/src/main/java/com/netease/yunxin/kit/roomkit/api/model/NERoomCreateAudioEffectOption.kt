package com.netease.yunxin.kit.roomkit.api.model

/**
 * 音效播放参数数据类。
 */
data class NERoomCreateAudioEffectOption(
    /**
     * 音效文件路径。
     */
    val path: String,

    /**
     * 音效循环播放次数。
     */
    val loopCount: Int,

    /**
     * 将音效混音到发送的音频流。
     */
    val sendEnabled: Boolean,

    /**
     * 音效混音到发送的音频流时，音效音量。
     */
    val sendVolume: Int,

    /**
     * 本地播放（耳机中）音效。
     */
    val playbackEnabled: Boolean,

    /**
     * 本地播放（耳机中）音效时，音效音量。
     */
    val playbackVolume: Int
)
