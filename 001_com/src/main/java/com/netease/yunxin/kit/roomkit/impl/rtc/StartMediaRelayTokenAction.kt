/*
 * Runs once a relay token is available. It builds a media relay configuration from the token, the
 * room uuid and the RTC uid, and asks the RTC repository to start relaying. A zero result
 * completes the callback with success, 30110 switches to updateChannelMediaRelay, and any other
 * code fails the callback with that code. The callback may be null, in which case each outcome is
 * only logged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartMediaRelayTokenAction(
        private val rtcController: RtcControllerImpl,
        private val callback: NECallback<Unit>?
) : (String) -> Unit {
    override fun invoke(token: String) {
        // rtcUid must already be set; a null value makes !! throw before any relay call is made.
        val code = rtcController.rtcRepository.startChannelMediaRelay(rtcController.ChannelMediaRelayConfiguration(
                token, rtcController.roomUuid, rtcController.rtcUid!!.toLong()
        ))
        if (code == 0) {
            RoomLog.i("RtcControllerImpl", "startChannelMediaRelay success")
            callback?.successWith(Unit)
        } else if (code == 30110) {
            // on 30110, retry the relay through updateChannelMediaRelay
            RoomLog.i(
                    "RtcControllerImpl",
                    "startChannelMediaRelay failed now go to updateChannelMediaRelay"
            )
            // The configuration is rebuilt from the same token, room and uid, so the update uses
            // the same values as the start attempt.
            val updateCode = rtcController.rtcRepository.updateChannelMediaRelay(rtcController.ChannelMediaRelayConfiguration(
                    token, rtcController.roomUuid, rtcController.rtcUid!!.toLong()
            ))
            // Only a zero update result counts as success; any other value sends the failure
            // branch to the callback.
            if (updateCode == 0) {
                RoomLog.i("RtcControllerImpl", "updateChannelMediaRelay success")
                callback?.successWith(Unit)
            } else {
                RoomLog.e(
                        "RtcControllerImpl",
                        "updateChannelMediaRelay failed,result=$code"
                )
                callback?.onResult(
                        code,
                        "startChannelMediaRelay and updateChannelMediaRelay failed,code:$code"
                )
            }
        } else {
            RoomLog.e(
                    "RtcControllerImpl",
                    "startChannelMediaRelay failed,result=$code"
            )
            callback?.onResult(code, "startChannelMediaRelay failed,code:$code")
        }
    }
}
