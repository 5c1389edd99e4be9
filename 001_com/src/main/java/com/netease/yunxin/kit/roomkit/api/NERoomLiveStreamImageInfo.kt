package com.netease.yunxin.kit.roomkit.api

/** An image placed in the live stream's layout (e.g. its background). */
class NERoomLiveStreamImageInfo {
    var url: String? = null
    /**
     * Position and size stay zero until the caller sets them.
     */
    var x = 0
    var y = 0
    var width = 0
    var height = 0
}
