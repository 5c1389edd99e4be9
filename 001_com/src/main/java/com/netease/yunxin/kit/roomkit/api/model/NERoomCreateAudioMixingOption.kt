package com.netease.yunxin.kit.roomkit.api.model

/** Options of a music file mixed into the local audio. */
data class NERoomCreateAudioMixingOption(
    val path: String,
    val loopCount: Int,
    val sendEnabled: Boolean,
    val sendVolume: Int,
    val playbackEnabled: Boolean,
    val playbackVolume: Int
)
