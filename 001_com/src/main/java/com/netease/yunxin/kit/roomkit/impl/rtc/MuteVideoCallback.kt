/*
 * Serves as the callback for the muteMyVideo step of stream-permission handling; it ignores the
 * result data and only logs the code and message.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class MuteVideoCallback: NECallback<Unit> {
    override fun onResult(resultCode: Int, resultMsg: String?, resultData: Unit?) {
        RoomLog.i(
            "RtcControllerImpl",
            "handleStreamsPermission muteMyVideo code:$resultCode,message:$resultMsg"
        )
    }
}
