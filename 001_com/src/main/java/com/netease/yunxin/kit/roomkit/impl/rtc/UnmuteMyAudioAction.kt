/*
 * Callback that turns local audio back on through the controller.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class UnmuteMyAudioAction(
    private val rtcController: RtcControllerImpl
) : () -> Unit {
    override fun invoke() {
        rtcController.enableLocalAudio()
    }
}
