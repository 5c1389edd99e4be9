/*
 * Chooses whether a live stream carries video or only audio.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamMode {
    /**
     * 高清模式
     */
    ModeVideo,
    /**
     * 语音模式
     */
    ModeAudio
}
