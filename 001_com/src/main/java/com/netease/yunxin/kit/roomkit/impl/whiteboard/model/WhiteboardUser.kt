/*
 * Holds an account and token pair, and is open so other classes can extend it.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

open class WhiteboardUser(
    val account: String,
    val token: String
)
