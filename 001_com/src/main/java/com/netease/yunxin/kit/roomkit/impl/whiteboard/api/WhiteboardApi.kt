package com.netease.yunxin.kit.roomkit.impl.whiteboard.api

import android.webkit.WebView
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf

/** What the page bridge needs from the whiteboard it serves: the view, the join data and the auth. */
interface WhiteboardApi {
    fun getWhiteboardView(): WebView?

    fun getUid(): Long

    fun getChannelName(): String

    fun getAppKey(): String

    fun getPrivateConf(): NEWbPrivateConf?

    fun finish(view: WebView?)

    fun getNonce(): String?

    fun getCurTime(): String?

    fun getChecksum(): String?
}
