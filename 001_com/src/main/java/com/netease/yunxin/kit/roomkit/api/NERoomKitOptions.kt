/*
 * Options for NERoomKit.initialize: only appKey is required, and the other fields default to
 * false, null or empty.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig

data class NERoomKitOptions(
    val appKey: String,
    val reuseIM: Boolean = false,
    val useAssetServerConfig: Boolean = false,
    val serverConfig: NEServerConfig? = null,
    val extras: Map<String, Any> = emptyMap()
) {
    /**
     * Gives Java callers a constructor that takes only the appKey.
     */
    constructor(appKey: String) : this(appKey, false, false, null, emptyMap())
}
