/*
 * Callback that turns local video back on through the controller.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class UnmuteMyVideoAction(
    private val rtcController: RtcControllerImpl
) : () -> Unit {
    override fun invoke() {
        rtcController.enableLocalVideo()
    }
}
