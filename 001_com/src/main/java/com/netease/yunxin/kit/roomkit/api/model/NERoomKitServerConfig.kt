package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

/**
 *  自定义服务地址设置
 */
@Keep
class NERoomKitServerConfig {
    /**
     *  服务器地址
     */
    var roomServer: String? = null
}
