/*
 * Handles failure of the sub stream step: it logs the engine code and message, then forwards the
 * code to the optional callback with both folded into one readable text.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class StartScreenShareErrorAction(
    private val callback: NECallback<Unit>?
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
        RoomLog.e(TAG, "add video sub stream error: code=$code, msg=$msg")
        callback?.onResult(
            code,
            "add video sub stream error: code=$code, msg=$msg"
        )
    }

    companion object {
        private const val TAG = "RtcControllerImpl"
    }
}
