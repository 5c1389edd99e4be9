package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * http header收集器
 *
 */
interface HttpHeaderCollector {
    /**
     * Adds this collector's request headers to the flat name-to-value map sent with each request.
     */
    fun collectHeaders(headers: MutableMap<String, String>)
}
