package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

/** Private-deployment addresses of the whiteboard service; webServer is the page the whiteboard view loads. */
@Keep
class NEWhiteboardServerConfig {
    var roomServer: String? = null
    var sdkLogNosServer: String? = null
    var dataReportServer: String? = null
    var directNosServer: String? = null
    var mediaUploadServer: String? = null
    var docTransServer: String? = null
    var fontDownloadServer: String? = null
    /**
     * If WhiteboardManager.init gets this as null or empty, it logs and loads nothing.
     */
    var webServer: String? = null
}
