package com.netease.yunxin.kit.roomkit.api

/**
 * @property video 视频参数.
 * @property audio 音频参数.
 * @property screen 屏幕参数.
 */
data class NERoleParams(
    val video: NERoleVideoParams?,
    val audio: NERoleAudioParams?,
    val screen: NERoleScreenParams?
)
