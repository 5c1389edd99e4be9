/*
 * Sealed base for member property change events; it narrows the source to a room member and prints
 * old and new values by default.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

sealed class MemberPropertyChangeEvent : PropertyChangeEvent {

    abstract override val source: RoomMemberImpl

    open val typedSource: RoomMemberImpl
        get() = source

    override fun toString(): String =
        "${javaClass.simpleName}(${typedSource.userUuid}, ${typedSource.name}, $oldValue -> $newValue)"
}
