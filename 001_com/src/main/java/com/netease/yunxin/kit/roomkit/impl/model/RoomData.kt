/*
 * Holds the client-side state of one room: identifiers, member lookups by user uuid and by RTC id,
 * and whiteboard, live, SIP and lock state. Observable properties pass each old and new value to
 * notifyPropertyChanged as a typed RoomInfoChangeEvent. Room properties live in a PropertyHolder
 * whose change callback first recomputes the lock flag, then removes internal-use keys before
 * publishing. Whiteboard sharing is updated in two steps: updateWhiteboardSharingInfo stores the
 * uuid and operator, and updateWhiteboardSharingMember later resolves the member and reports the
 * change.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import kotlin.properties.Delegates

class RoomData(
    val roomUuid: String,
    roomName: String,
    val password: String?,
    val rtcCid: String?,
    val remainingSeconds: Double?,
    roomProperties: RoomProperties,
) : PropertyChangeRegistry<RoomInfoChangeEvent>() {
    var roomName by ObservableState(roomName) { old, new ->
        notifyPropertyChanged(RoomNameChange(this, old, new))
    }

    var whiteboardSharingUuid: String? = null

    private var whiteboardSharingMember by ObservableState<RoomMemberImpl?>(null) { old, new ->
        notifyPropertyChanged(RoomWhiteboardStateChange(this, old, new))
    }

    private var _whiteboardStateOperator: String? = null

    val recordId: String? = roomProperties.record?.recordId

    var live: RoomLiveInfo? = roomProperties.live

    var sip: SipCidProperty? = roomProperties.sip

    /**
     * Has no initial value, so reading it before the first assignment throws
     * IllegalStateException.
     */
    var localMember by Delegates.notNull<LocalRoomMemberImpl>()

    val uid2members = HashMap<String, RoomMemberImpl>()

    val rtcId2members = HashMap<String, RoomMemberImpl>()

    val pendingJoinedRtcIds = HashSet<String>()

    var liveState by ObservableState(roomProperties.live) { old, new ->
        notifyPropertyChanged(RoomLiveStateChange(this, old, new))
    }

    // Internal-use property keys are hidden from change listeners.
    val propertyHolder: PropertyHolder = PropertyHolder(roomProperties.extraProperties) { old, new, detail ->
        updateStates()
        // This filtering runs after updateStates, so the lock flag is computed while internal keys
        // are still present. It changes detail in place before listeners receive it.
        detail.added.removeWhen { entry ->
            PropertyKeys.internalUseKeys.contains(entry.key)
        }
        detail.removed.removeWhen { entry ->
            PropertyKeys.internalUseKeys.contains(entry.key)
        }
        detail.updated.removeWhen { entry ->
            PropertyKeys.internalUseKeys.contains(entry.key)
        }
        notifyPropertyChanged(RoomPropertyChange(this, old, new, detail))
    }

    /**
     * Declared after propertyHolder because its initial value reads propertyHolder, and Kotlin
     * initializes properties in declaration order.
     */
    var isLocked: Boolean by ObservableState(computeLockState()) { oldState, newState ->
        notifyPropertyChanged(RoomLockStateChange(this, oldState, newState))
    }

    init {
        updateStates()
    }

    private fun computeLockState(): Boolean {
        val lockHolder = propertyHolder.getValue()["lock"]
        // Only the exact string "1" counts as locked, so a missing entry or any other value such
        // as "0" gives false.
        return lockHolder != null && lockHolder.value == "1"
    }

    private fun updateStates() {
        isLocked = computeLockState()
    }

    fun getMember(uuid: String): RoomMemberImpl? {
        return uid2members[uuid]
    }

    /**
     * Read-once: it returns the stored operator and clears it, so a second call returns null until
     * the operator is set again.
     */
    fun getWhiteboardStateOperator(): String? {
        val operator = _whiteboardStateOperator
        _whiteboardStateOperator = null
        return operator
    }

    fun setWhiteboardStateOperator(value: String?) {
        _whiteboardStateOperator = value
    }

    fun hasMember(uuid: String): Boolean {
        return uid2members.containsKey(uuid)
    }

    fun updateWhiteboardSharingInfo(uuid: String?, operator: String?) {
        whiteboardSharingUuid = uuid
        setWhiteboardStateOperator(operator)
    }

    fun updateWhiteboardSharingMember() {
        // Resolves to null when no uuid is stored or when that uuid is not among the current
        // members.
        whiteboardSharingMember = uid2members[whiteboardSharingUuid]
    }

    /**
     * RTC ids are keyed as decimal strings, so rtcId 1234L is looked up as "1234".
     */
    fun getMember(rtcId: Long): RoomMemberImpl? {
        return rtcId2members[rtcId.toString()]
    }

    fun hasMember(rtcId: Long): Boolean {
        return rtcId2members.containsKey(rtcId.toString())
    }
}
