package com.netease.yunxin.kit.roomkit.api

/**
 * 角色自定义音频参数
 * @property profile 音质档位
 *     * "standard" 标准
 *     * "middle" 中等
 *     * "high_quality" 高音质
 *     * "stereo" 立体声
 *     * "speech_Low_Quality" 超低速率，16kHz采样率，单声道，编码码率约16Kbps
 *     * "speech_Standard" 标准音质，32kHz采样率，单声道，编码码率约18Kbps
 *     * "standard_Extend" 扩展标准，48kHz 采样率，单声道，编码码率约 30Kbps
 *     * "middle_Quality_Stereo" 中等音质立体声，48kHz 采样率，双声道，编码码率约 80Kbps
 *     * "high_Quality_Stereo" 高音质立体声，48kHz 采样率，双声道，编码码率约 128Kbps
 * @property scenario 场景模式
 *     * "normal" 普通模式
 *     * "music" 音乐模式
 */
data class NERoleAudioParams(
    val profile: String,
    val scenario: String
)
