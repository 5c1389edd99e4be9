/*
 * String keys naming the audio, main video and secondary video streams.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

object StreamType {
    const val AUDIO = "audio"
    const val VIDEO = "video"
    const val SUB_VIDEO = "subVideo"
}
