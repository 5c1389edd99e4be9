/*
 * Handles a failed start of channel media relay by logging the code and message, then passing both
 * to the caller's callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartMediaRelayFailureAction(
        private val callback: NECallback<Unit>?
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
        RoomLog.e(
                "RtcControllerImpl",
                "startChannelMediaRelay failed, code:$code,msg:$msg"
        )
        // The callback is optional; when it is null the failure is only logged.
        callback?.onResult(code, msg)
    }
}
