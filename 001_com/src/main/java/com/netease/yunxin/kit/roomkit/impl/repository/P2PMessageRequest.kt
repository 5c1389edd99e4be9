/*
 * Request body pairing a command id with its message text.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class P2PMessageRequest(val cmdId: Int, val message: String)
