/*
 * Holds one stream's on/off value and a timestamp, both defaulting to zero, so a missing value
 * reads as closed.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class StreamState(
    val value: Int = 0, // 0 false, 1 true
    val time: Long = 0
)
