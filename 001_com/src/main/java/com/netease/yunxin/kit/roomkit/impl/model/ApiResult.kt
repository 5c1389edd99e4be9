/*
 * Adds chainable handlers to NEResult that run only on success or only on failure and hand back
 * the same result, plus a map that rebuilds it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal fun <T> NEResult<T>.onSuccess(action: () -> Unit): NEResult<T> {
    if (isSuccess) {
        action()
    }
    return this
}

internal fun <T> NEResult<T>.onFailure(action: (Int, String?) -> Unit): NEResult<T> {
    if (!isSuccess) {
        action(code, msg)
    }
    return this
}

internal fun <T> NEResult<T>.onSuccessWithData(action: (T) -> Unit): NEResult<T> {
    if (isSuccess) {
        // Expects a successful result to carry non-null data; a null here throws.
        action(data!!)
    }
    return this
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> NEResult<T>.map(transform: (T) -> R): NEResult<R> {
    // Code, request id, message and timestamp carry over, and on failure the new data is simply
    // null.
    return NEResult(code, requestId, msg, ts, if (isSuccess) transform(data as T) else null)
}
