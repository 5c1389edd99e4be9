/*
 * Internal shorthands for reporting through NECallback: a no-op fallback for null callbacks, and
 * helpers that fill in code, message and data.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

internal object CallbackExt {

    private val EmptyCallback = NECallback<Any> { _, _, _ -> }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> NECallback<in T>?.orEmpty(): NECallback<T> = (this ?: EmptyCallback) as NECallback<T>

    internal fun <T> NECallback<in T>.onResult(code: Int) = onResult(code, null, null)

    internal fun <T> NECallback<in T>.onResult(code: Int, message: String?) = onResult(code, message, null)

    /**
     * Success is code 0 with message "Success"; failure is -1 with "Failure".
     */
    internal fun <T> NECallback<in T>.successWith(data: T) = onResult(0, "Success", data)

    internal fun <T> NECallback<in T>.failure() = onResult(-1, "Failure", null)
}
