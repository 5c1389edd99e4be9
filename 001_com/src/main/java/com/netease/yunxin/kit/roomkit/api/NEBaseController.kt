package com.netease.yunxin.kit.roomkit.api

/** Common base of the room's controllers. */
interface NEBaseController {
    /** Whether the room was set up with what this controller needs (e.g. a chatroom, an RTC channel). */
    fun isSupported(): Boolean
}
