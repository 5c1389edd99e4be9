package com.netease.yunxin.kit.roomkit.impl.rtc

/**
 * Unmutes by enabling the local video track on the controller.
 */
class UnmuteMyVideoAction(
    private val rtcController: RtcControllerImpl
) : () -> Unit {
    override fun invoke() {
        rtcController.enableLocalVideo()
    }
}
