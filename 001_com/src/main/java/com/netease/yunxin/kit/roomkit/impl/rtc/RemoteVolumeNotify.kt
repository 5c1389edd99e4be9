/*
 * Holds a per-member volume list and a total volume and passes both unchanged to any listener it
 * is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEMemberVolumeInfo

internal class RemoteVolumeNotify(
        private val memberVolumeInfoList: List<NEMemberVolumeInfo>,
        private val totalVolume: Int,
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onRtcAudioVolumeIndication(memberVolumeInfoList, totalVolume)
    }
}
