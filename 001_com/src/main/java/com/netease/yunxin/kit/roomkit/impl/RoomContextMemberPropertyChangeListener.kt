/*
 * Turns each member property change event into a delayed callback on the room context's listeners
 * through notifyListenersDelay. Name, role, audio, chatroom and RTC presence changes go to
 * dedicated notifier objects. Screen share, whiteboard, video and custom property changes are
 * handled by inline lambdas that take a listener. Those lambdas make their room-context changes
 * inside the callback, not when the event arrives here. These changes are resyncing local RTC
 * state and updating the current screen sharer.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.AudioStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange
import com.netease.yunxin.kit.roomkit.impl.model.RtcInOutStateChange
import com.netease.yunxin.kit.roomkit.impl.model.ScreenShareStateChange
import com.netease.yunxin.kit.roomkit.impl.model.UserNameChange
import com.netease.yunxin.kit.roomkit.impl.model.VideoStateChange
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardShareStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomContextMemberPropertyChangeListener(private val roomContext: RoomContextImpl) :
    PropertyChangeListener<MemberPropertyChangeEvent> {
    override fun onPropertyChanged(evt: MemberPropertyChangeEvent) {
        // Every event is logged before dispatch, whatever its kind.
        RoomLog.i("RoomContext", "member property change: $evt")
        when (evt) {
            is UserNameChange -> roomContext.notifyListenersDelay(MemberNameChangeNotifier(evt))
            is RoleChange -> roomContext.notifyListenersDelay(MemberRoleChangeNotifier(roomContext, evt))
            is AudioStateChange -> roomContext.notifyListenersDelay(
                MemberAudioMuteNotifier(
                    evt,
                    roomContext
                )
            )
            is ChatroomInOutStateChange -> roomContext.notifyListenersDelay(
                MemberChatroomNotifier(
                    evt
                )
            )
            is RtcInOutStateChange -> roomContext.notifyListenersDelay(MemberRtcNotifier(evt))
            is ScreenShareStateChange -> roomContext.notifyListenersDelay { listener ->
                if (evt.source.userUuid == roomContext.localMember.uuid) {
                    // The RTC controller resyncs local screen share state only when the sharer is
                    // the local member; other members' shares leave it untouched.
                    roomContext.rtcController.syncLocalScreenShareState()
                }
                // Starting a share makes this user the current sharer. Stopping clears the sharer
                // only if it is this same user. So a stop from user A does not erase a share that
                // user B has since started.
                if (evt.isSharing) {
                    roomContext.screenShareUserUuid = evt.source.userUuid
                } else if (roomContext.screenShareUserUuid == evt.source.userUuid) {
                    roomContext.screenShareUserUuid = null
                }

                // The operator is looked up by uuid in uid2members; if no member matches, the
                // listener receives null as the operator.
                listener.onMemberScreenShareStateChanged(
                    evt.source,
                    evt.isSharing,
                    roomContext.roomData.uid2members[evt.operator]
                )
            }
            is WhiteboardShareStateChange -> roomContext.notifyListenersDelay { listener ->
                listener.onMemberWhiteboardStateChanged(
                    evt.source,
                    evt.isSharing,
                    roomContext.roomData.uid2members[evt.operator]
                )
            }
            is VideoStateChange -> roomContext.notifyListenersDelay { listener ->
                if (evt.source.userUuid == roomContext.localUserUuid) {
                    // Local video mute state is resynced only for the local user's own change,
                    // matched here by localUserUuid.
                    roomContext.rtcController.syncLocalVideoMuteState()
                }
                listener.onMemberVideoMuteChanged(
                    evt.source,
                    evt.isMute,
                    roomContext.roomData.uid2members[evt.operator]
                )
            }
            is MemberPropertyChange -> roomContext.notifyListenersDelay { listener ->
                if (evt.detail.added.isNotEmpty() || evt.detail.updated.isNotEmpty()) {
                    // Added and updated properties are merged into one name-to-value map. The
                    // callback fires only if at least one exists.
                    listener.onMemberPropertiesChanged(
                        evt.source,
                        buildMap {
                            // Updated entries are put after added ones, so a name present in both
                            // reports the updated value.
                            for (entry in evt.detail.added + evt.detail.updated) {
                                put(entry.value.name, entry.value.value)
                            }
                        }
                    )
                }
                // Removals go to a separate callback after any change callback, and only when
                // something was removed; each removed entry's value is passed along too.
                if (evt.detail.removed.isNotEmpty()) {
                    listener.onMemberPropertiesDeleted(
                        evt.source,
                        buildMap {
                            for (entry in evt.detail.removed) {
                                put(entry.value.name, entry.value.value)
                            }
                        }
                    )
                }
            }
        }
    }
}
