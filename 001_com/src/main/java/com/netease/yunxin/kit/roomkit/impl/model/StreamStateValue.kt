/*
 * Names the two integer values a StreamState can hold: zero means closed and one means open.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal object StreamStateValue {
    const val CLOSE = 0
    const val OPEN = 1
}
