/*
 * Delivers a member's audio mute change to one room listener, first resyncing local RTC audio
 * state when the changed member is the local user.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberAudioMuteNotifier(
    private val evt: MemberPropertyChangeEvent,
    private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // This check runs inside invoke, so the sync repeats once for every listener the notifier
        // is applied to.
        if (evt.source.userUuid == roomContext.localUserUuid) {
            roomContext.rtcController.syncLocalAudioMuteState()
        }
        // The cast requires an AudioStateChange event; the operator is resolved from
        // roomData.uid2members by the event's operator value.
        listener.onMemberAudioMuteChanged(
            evt.source,
            (evt as AudioStateChange).isMute,
            roomContext.roomData.uid2members[evt.operator]
        )
    }
}
