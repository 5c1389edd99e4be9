/*
 * Lists the AAC profiles that a live stream's audio can be encoded with.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamAudioCodecProfile {
    /**
     * LC-AAC
     */
    ProfileLCAAC,
    /**
     * HE-AAC
     */
    ProfileHEAAC
}
