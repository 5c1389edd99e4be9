/*
 * Leaves the RTC channel after clearing the local member's audio, video and screen-share flags in
 * room data, then logs the repository's result.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class LeaveChannelAction(
    private val rtcController: RtcControllerImpl,
) : () -> Unit {
    override fun invoke() {
        // The flags are reset before leaveChannel and whatever its result is.
        rtcController.roomData.localMember.isAudioOn = false
        rtcController.roomData.localMember.isVideoOn = false
        rtcController.roomData.localMember.isSharingScreen = false
        val result = rtcController.rtcRepository.leaveChannel()
        RoomLog.i("RtcControllerImpl", "leaveRtcChannel: result=$result")
    }
}
