/*
 * Runs once a join token is available. It turns off local audio and video, asks the RTC repository
 * to join the room's channel, and then either stores the callback on the controller or fails it at
 * once.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class JoinChannelTokenAction(
        private val rtcController: RtcControllerImpl,
        private val callback: NECallback<Unit>?,
) : (String) -> Unit {
    override fun invoke(token: String) {
        // Both disables run before joinChannel, so the channel is entered with local audio and
        // video already off.
        rtcController.disableLocalAudio()
        rtcController.disableLocalVideo()
        // rtcUid must be set before this runs; a null value makes !! throw before any join
        // attempt.
        val code = rtcController.rtcRepository.joinChannel(token, rtcController.roomUuid, rtcController.rtcUid!!.toLong())
        if (code == 0) {
            RoomLog.i("RtcControllerImpl", "joinRtcChannel success")
            // On a zero result the callback is not called here; it is handed to the controller's
            // joinRtcChannelCallback field.
            rtcController.joinRtcChannelCallback = callback
        } else {
            RoomLog.e(
                    "RtcControllerImpl",
                    "joinRtcChannel failed,result=$code"
            )
            callback?.onResult(code, "joinRtcChannel failed,code:$code")
        }
    }
}
