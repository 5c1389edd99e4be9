/*
 * Enum of audio dump formats, each carrying its own integer code.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NEAudioDumpType(private val type: Int) {
    PCM(0),

    ALL(1),

    WAV(2)
}
