/*
 * A member property change event for a name change, carrying the member and the old and new names.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class UserNameChange(
    override val source: RoomMemberImpl,
    override val oldValue: String,
    override val newValue: String,
) : MemberPropertyChangeEvent()
