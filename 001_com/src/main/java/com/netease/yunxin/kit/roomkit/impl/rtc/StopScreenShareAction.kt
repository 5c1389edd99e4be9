/*
 * Stops screen capture through the controller's repository when invoked as a callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class StopScreenShareAction(
    private val rtcController: RtcControllerImpl
) : () -> Unit {
    override fun invoke() {
        rtcController.rtcRepository.stopScreenCapture()
    }
}
