package com.netease.yunxin.kit.roomkit.impl.whiteboard.config

/** Private-deployment addresses handed to the whiteboard page when it joins. */
class NEWbPrivateConf {
    /**
     * Each address may stay null, and WhiteboardConfig may hold no NEWbPrivateConf at all.
     */
    var roomServerAddr: String? = null
    var sdkLogNosAddr: String? = null
    var dataReportAddr: String? = null
    var directNosAddr: String? = null
    var mediaUploadAddr: String? = null
    var docTransAddr: String? = null
    var fontDownloadUrl: String? = null
}
