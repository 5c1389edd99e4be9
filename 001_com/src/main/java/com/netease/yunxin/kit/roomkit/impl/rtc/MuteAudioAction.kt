/*
 * Provides an action that turns off local audio through the RTC controller.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class MuteAudioAction(
    private val rtcController: RtcControllerImpl
) : () -> Unit {
    override fun invoke() {
        rtcController.disableLocalAudio()
    }
}
