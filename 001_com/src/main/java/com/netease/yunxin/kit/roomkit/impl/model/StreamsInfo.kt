/*
 * Groups the audio, video and sub-video states of one member, each of which may be null, and turns
 * each into an on/off flag.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class StreamsInfo(
    val audio: StreamState?,
    val video: StreamState?,
    val subVideo: StreamState?
) {

    /**
     * True only when video is present and its value equals OPEN. A null state or a value of 0
     * gives false.
     */
    val isVideoOn: Boolean
        get() = video?.value == StreamStateValue.OPEN

    val isAudioOn: Boolean
        get() = audio?.value == StreamStateValue.OPEN

    val isSubVideoOn: Boolean
        get() = subVideo?.value == StreamStateValue.OPEN
}
