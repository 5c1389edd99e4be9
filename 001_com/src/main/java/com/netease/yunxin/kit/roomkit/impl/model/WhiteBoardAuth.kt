/*
 * Holds the nonce, current time and checksum used together for whiteboard authentication.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class WhiteBoardAuth(val nonce: String, val curTime: Long, val checksum: String)
