/*
 * Lists the three audio sample rates that a live stream may use.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NERoomLiveStreamAudioSampleRate {
    /*
     * 32kHz
     */
    Rate32000,
    /*
     * 44.1kHz
     */
    Rate44100,
    /*
     * 48kHz
     */
    Rate48000
}
