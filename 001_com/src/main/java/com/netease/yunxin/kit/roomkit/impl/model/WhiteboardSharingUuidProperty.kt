/*
 * Wraps a whiteboard sharing UUID, which may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class WhiteboardSharingUuidProperty(val value: String?)
