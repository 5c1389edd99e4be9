/*
 * Reports one member joining or leaving the RTC channel to a room listener, choosing the callback
 * by isJoined and wrapping the member in a one-element list.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RtcInOutStateChange

internal class MemberRtcNotifier(private val evt: MemberPropertyChangeEvent) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // Only RtcInOutStateChange events are valid; other types fail the cast.
        if ((evt as RtcInOutStateChange).isJoined) {
            listener.onMemberJoinRtcChannel(listOf(evt.source))
        } else {
            listener.onMemberLeaveRtcChannel(listOf(evt.source))
        }
    }
}
