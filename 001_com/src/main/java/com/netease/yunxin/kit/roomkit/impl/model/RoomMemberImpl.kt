/*
 * Holds the changing state of one room member and reports changes to registered listeners as typed
 * change events. Name, role, audio, video, chat room presence, screen sharing and whiteboard
 * sharing are each backed by an ObservableState whose callback passes the matching event to
 * notifyPropertyChanged from PropertyChangeRegistry. RTC presence is derived: the server-side and
 * client-side flags only log and recompute isInRtcChannel as their logical AND. Only that combined
 * flag emits RtcInOutStateChange. Audio, video and both sharing events also carry the result of
 * looking up the new value in that state's OperatorRecord.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * 房间成员状态处理类，成员信息变更以 [MemberPropertyChangeEvent] 通知监听者
 */
open class RoomMemberImpl(
  val userUuid: String,
  val rtcUid: String?,
  userName: String,
  role: NERoomRole,
  audioOn: Boolean = false,
  videoOn: Boolean = false,
  inRtcChannelOnServerSide: Boolean = false,
  inChatroom: Boolean = false,
  sharingScreen: Boolean = false,
  sharingWhiteboard: Boolean = false,
  properties: Map<String, NERoomPropertyValue>? = null,
  override val clientType: NEClientType
) :
  PropertyChangeRegistry<MemberPropertyChangeEvent>(), NERoomMember {

  companion object {
    private const val TAG = "RoomMember"
  }

  /**
   * The identity required by NERoomMember is the same string as userUuid.
   */
  override val uuid: String = userUuid

  private val nameDelegate =
    ObservableState(userName) { oldValue, newValue ->
      notifyPropertyChanged(UserNameChange(this, oldValue, newValue))
    }

  override var name: String by nameDelegate

  private val roleDelegate =
    ObservableState(role) { oldValue, newValue ->
      notifyPropertyChanged(RoleChange(this, oldValue, newValue))
    }

  override var role: NERoomRole by roleDelegate

  /**
   * The operator record is read with the new value when the change fires, after the assignment,
   * and its result is attached to the AudioStateChange.
   */
  private val isAudioOnDelegate =
    ObservableState(audioOn) { oldValue, newValue ->
      notifyPropertyChanged(
        AudioStateChange(this, oldValue, newValue, audioStateOperatorRecord.get(newValue))
      )
    }

  override var isAudioOn: Boolean by isAudioOnDelegate
  val audioStateOperatorRecord = OperatorRecord()

  private val isVideoOnDelegate =
    ObservableState(videoOn) { oldValue, newValue ->
      notifyPropertyChanged(
        VideoStateChange(this, oldValue, newValue, videoStateOperatorRecord.get(newValue))
      )
    }

  override var isVideoOn: Boolean by isVideoOnDelegate
  val videoStateOperatorRecord = OperatorRecord()

  private val isInRtcChannelOnServerSideDelegate =
    ObservableState(inRtcChannelOnServerSide) { oldValue, newValue ->
      RoomLog.i(
        toShortString(),
        "member rtc channel state changed from server side: $oldValue -> $newValue"
      )
      // A change to either side flag recomputes the combined flag, so server true with client
      // false still gives isInRtcChannel false.
      updateIsInRtcChannelState()
    }

  var isInRtcChannelOnServerSide: Boolean by isInRtcChannelOnServerSideDelegate

  private val isInRtcChannelOnClientSideDelegate =
    ObservableState(false) { oldValue, newValue ->
      RoomLog.i(
        toShortString(),
        "member rtc channel state changed from client side: $oldValue -> $newValue"
      )
      updateIsInRtcChannelState()
    }

  var isInRtcChannelOnClientSide: Boolean by isInRtcChannelOnClientSideDelegate

  /**
   * Written only through updateIsInRtcChannelState in this class, so it follows the two side flags
   * rather than being set on its own.
   */
  private val isInRtcChannelDelegate =
    ObservableState(false) { oldValue, newValue ->
      notifyPropertyChanged(RtcInOutStateChange(this, oldValue, newValue))
    }

  override var isInRtcChannel: Boolean by isInRtcChannelDelegate

  /**
   * Must stay below isInRtcChannelDelegate, because property initializers and init blocks run in
   * source order and this call writes through that delegate. The client-side flag starts false, so
   * the value computed here is false.
   */
  init {
    updateIsInRtcChannelState()
  }

  private val isInChatroomDelegate =
    ObservableState(inChatroom) { oldValue, newValue ->
      notifyPropertyChanged(ChatroomInOutStateChange(this, oldValue, newValue))
    }

  override var isInChatroom: Boolean by isInChatroomDelegate

  private val isSharingScreenDelegate =
    ObservableState(sharingScreen) { oldValue, newValue ->
      notifyPropertyChanged(
        ScreenShareStateChange(this, oldValue, newValue, screenShareStateOperatorRecord.get(newValue))
      )
    }

  override var isSharingScreen: Boolean by isSharingScreenDelegate
  val screenShareStateOperatorRecord = OperatorRecord()

  private val isSharingWhiteboardDelegate =
    ObservableState(sharingWhiteboard) { oldValue, newValue ->
      notifyPropertyChanged(
        WhiteboardShareStateChange(this, oldValue, newValue, whiteboardShareStateOperatorRecord.get(newValue))
      )
    }

  override var isSharingWhiteboard: Boolean by isSharingWhiteboardDelegate
  val whiteboardShareStateOperatorRecord = OperatorRecord()

  /**
   * The change callback carries the per-key detail of what was added, updated and removed.
   */
  val propertyHolder =
    PropertyHolder(properties) { oldValue, newValue, detail ->
      notifyPropertyChanged(MemberPropertyChange(this, oldValue, newValue, detail))
    }

  /**
   * Builds a new map on every read, keeping each key with only the value field of its
   * NERoomPropertyValue and dropping the time.
   */
  override val properties: Map<String, String>
    get() = propertyHolder.getValue().mapValues { it.value.value }

  /**
   * Called from both side-flag callbacks and once from init; the result is true only when both
   * flags are true.
   */
  private fun updateIsInRtcChannelState() {
    isInRtcChannel = isInRtcChannelOnServerSide && isInRtcChannelOnClientSide
  }

  /**
   * Serves as the log tag for RTC presence changes, for example RoomMember(u1, n1).
   */
  fun toShortString(): String {
    return "RoomMember($uuid, $name)"
  }
}
