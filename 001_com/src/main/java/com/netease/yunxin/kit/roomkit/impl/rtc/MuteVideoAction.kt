/*
 * Provides an action that turns off local video through the RTC controller.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class MuteVideoAction(
    private val rtcController: RtcControllerImpl
) : () -> Unit {
    override fun invoke() {
        rtcController.disableLocalVideo()
    }
}
