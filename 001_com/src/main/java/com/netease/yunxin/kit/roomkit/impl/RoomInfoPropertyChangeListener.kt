/*
 * Reacts to changes in room info properties by logging each change and then dispatching it by
 * type. Live state, property and lock state changes are each wrapped in a notifier that the
 * context delivers to listeners later. Whiteboard state changes update the affected members
 * directly. Name changes and any other event type are only logged.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomWhiteboardStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomInfoPropertyChangeListener(val roomContext: RoomContextImpl) : PropertyChangeListener<RoomInfoChangeEvent> {

    /**
     * Takes the sharing flag from the context, not from the event, so the member gets whatever the
     * context now reports, recorded together with the operator.
     */
    private fun updateMemberWhiteboardState(roomContext: RoomContextImpl, member: RoomMemberImpl, operator: String?) {
        val sharing = roomContext.isMemberWhiteboardSharing(member.uuid)
        member.whiteboardShareStateOperatorRecord.set(sharing, operator)
        member.isSharingWhiteboard = sharing
    }

    override fun onPropertyChanged(evt: RoomInfoChangeEvent) {
        RoomLog.i("RoomContext", "room info property change: $evt")
        when (evt) {
            is RoomLiveStateChange -> {
                roomContext.notifyListenersDelay(RoomLiveStateNotifier(evt))
            }
            is RoomWhiteboardStateChange -> {
                // The same operator is recorded for the member losing the whiteboard and the
                // member gaining it; a null side is skipped.
                val whiteboardStateOperator = roomContext.roomData.getWhiteboardStateOperator()
                evt.oldValue?.let {
                    updateMemberWhiteboardState(roomContext, it, whiteboardStateOperator)
                }
                evt.newValue?.let {
                    updateMemberWhiteboardState(roomContext, it, whiteboardStateOperator)
                }
            }
            is RoomPropertyChange -> roomContext.notifyListenersDelay(RoomPropertyChangeNotifier(evt))
            is RoomLockStateChange -> roomContext.notifyListenersDelay(RoomLockStateNotifier(evt))
            is RoomNameChange -> {}
            else -> {
            }
        }
    }
}
