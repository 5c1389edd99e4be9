/*
 * Holds the channel name of a whiteboard.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class WhiteboardProperty(
    val channelName: String
)
