/*
 * Reports the local member's volume to a listener as a one-entry volume list keyed by the local
 * member's uuid. The same value is also passed as the total volume.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo

internal class LocalVolumeNotify(
    private val rtcController: RtcControllerImpl,
    private val volume: Int,
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        val memberVolumeInfoList = listOf(
            NEMemberVolumeInfo(rtcController.roomData.localMember.uuid, volume)
        )
        listener.onRtcAudioVolumeIndication(memberVolumeInfoList, volume)
    }
}
