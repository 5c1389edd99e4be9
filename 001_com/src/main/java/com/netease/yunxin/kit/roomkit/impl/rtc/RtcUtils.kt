/*
 * Turns string settings and a requested frame rate into the integer codes and enum values the RTC
 * engine takes, with a fixed fallback whenever a name is unknown or null.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig.NERtcVideoFrameRate
import com.netease.lava.webrtc.EglBase

object RtcUtils {
    /**
     * Must stay ordered from highest to lowest, because the frame-rate lookup takes the first
     * entry the request reaches; for example 20 skips 30 and 24 and yields 15.
     */
    private val fpsCandidates = listOf(
        NERtcVideoFrameRate.FRAME_RATE_FPS_30,
        NERtcVideoFrameRate.FRAME_RATE_FPS_24,
        NERtcVideoFrameRate.FRAME_RATE_FPS_15,
        NERtcVideoFrameRate.FRAME_RATE_FPS_10,
        NERtcVideoFrameRate.FRAME_RATE_FPS_7,
        NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
    )

    fun createEglBase(): EglBase = EglBase.create()
    fun getRtcAudioProfile(profile: String?): Int = audioProfiles[profile]
        ?: 0
    fun getRtcAudioScenario(scenario: String?): Int = audioScenarios[scenario]
        ?: 0
    // Highest candidate frame rate that does not exceed the requested fps
    fun getRtcVideoFrameRate(fps: Int): NERtcVideoFrameRate =
        fpsCandidates.firstOrNull { fps >= it.value }
            ?: NERtcVideoFrameRate.FRAME_RATE_FPS_DEFAULT
    /**
     * Unknown or null names fall back to 2, the same code as "STANDARD", while both audio lookups
     * fall back to 0.
     */
    fun getRtcVideoProfile(profile: String?): Int = videoProfiles[profile]
        ?: 2
    fun getLogLevel(): Int = 2

    private val audioProfiles = mapOf(
        "DEFAULT" to 0,
        "STANDARD" to 1,
        "STANDARD_EXTEND" to 2,
        "MIDDLE_QUALITY" to 3,
        "MIDDLE_QUALITY_STEREO" to 4,
        "HIGH_QUALITY" to 5,
        "HIGH_QUALITY_STEREO" to 6
    )

    private val audioScenarios = mapOf(
        "DEFAULT" to 0,
        "SPEECH" to 1,
        "MUSIC" to 2,
        "CHATROOM" to 3
    )

    private val videoProfiles = mapOf(
        "LOW" to 1,
        "STANDARD" to 2,
        "HD720P" to 3,
        "HD1080P" to 4
    )
}
