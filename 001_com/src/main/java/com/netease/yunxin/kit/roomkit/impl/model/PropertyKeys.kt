/*
 * Central constants for room property keys. internalUseKeys groups the lock and whiteboard-sharing
 * UUID keys apart from the rest.
 */
package com.netease.yunxin.kit.roomkit.impl.model

object PropertyKeys {
    const val LOCK = "lock"
    const val WHITEBOARD_SHARING_UUID = "wbSharingUuid"

    const val CHATROOM = "chatRoom"
    const val WHITEBOARD = "whiteboard"
    const val RTC = "rtc"
    const val LIVE = "live"
    const val SIP = "sip"
    const val RECORD = "record"

    val internalUseKeys = setOf(LOCK, WHITEBOARD_SHARING_UUID)
}
