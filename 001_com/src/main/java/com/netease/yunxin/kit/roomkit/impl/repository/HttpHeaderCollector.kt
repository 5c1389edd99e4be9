package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * http header收集器
 *
 */
interface HttpHeaderCollector {
    /**
     * Receives response headers as a flat name-to-value map.
     */
    fun collectHeaders(headers: MutableMap<String, String>)
}
