package com.netease.yunxin.kit.roomkit.impl.repository

import kotlinx.coroutines.flow.Flow

/**
 * Http异常报告
 *
 */
interface HttpErrorReporter {
    /**
     * Consumers collect reported errors from this flow.
     */
    val httpErrorEvents: Flow<ErrorEvent>

    /**
     * Called for every converted NEResult, including successful ones.
     */
    fun reportHttpErrorEvent(error: ErrorEvent)

    /**
     * 异常事件
     *
     * @property code 代码
     * @property msg 信息
     * @property requestId 请求id
     */
    data class ErrorEvent(val code: Int, val msg: String?, val requestId: String)
}
