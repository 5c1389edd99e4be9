/*
 * Holds nullable member states and an extra-properties map that defaults to null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class MemberProperties(
    val states: MemberStates?,
    val extraProperties: Map<String, NERoomPropertyValue>? = null
)
