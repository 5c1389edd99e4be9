/*
 * Reports a change to one room member's property map, holding both whole maps plus a key-level
 * diff; its string form prints the diff instead of the two maps.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail

class MemberPropertyChange(
    override val source: RoomMemberImpl,
    override val oldValue: Map<String, NERoomPropertyHolder>,
    override val newValue: Map<String, NERoomPropertyHolder>,
    val detail: MapChangeDetail<String, NERoomPropertyHolder>,
) : MemberPropertyChangeEvent() {



    override val typedSource: RoomMemberImpl
        get() = source

    override fun toString(): String =
        "${MemberPropertyChange::class.java.simpleName}(${typedSource.userUuid}, ${typedSource.name}, $detail)"
}
