/*
 * Runs as a no-argument callback after the video sub stream step and starts screen capture through
 * the controller's repository. A result of 0 is reported to the optional callback as success, and
 * any other result is reported as an error.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartScreenShareAction(
    private val rtcController: RtcControllerImpl,
    private val neRtcScreenConfig: NERtcScreenConfig,
    private val screenShareResultData: Intent,
    private val mediaProjectionCallback: MediaProjection.Callback,
    private val callback: NECallback<Unit>?
) : () -> Unit {
    override fun invoke() {
        // Uses the controller's tag so these lines appear alongside the controller's own log
        // output.
        RoomLog.i(TAG, "add video sub stream success")
        val ret = rtcController.rtcRepository.startScreenCapture(
            neRtcScreenConfig,
            screenShareResultData,
            mediaProjectionCallback
        )
        RoomLog.i(TAG, "startScreenCaptureInner: result=$ret")
        if (ret == 0) {
            callback?.successWith(Unit)
        } else {
            callback?.onResult(
                ret,
                "engine start screen share error"
            )
            // On a nonzero result, capture is also stopped after the callback has received the
            // engine code.
            rtcController.rtcRepository.stopScreenCapture()
        }
    }

    companion object {
        private const val TAG = "RtcControllerImpl"
    }
}
