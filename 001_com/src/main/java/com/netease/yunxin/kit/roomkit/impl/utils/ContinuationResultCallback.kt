/*
 * Bridges a callback to a suspended coroutine by wrapping each result's code, message and data in
 * an NEResult and resuming the continuation with it. onResult must be called at most once, because
 * a continuation can be resumed only once.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationResultCallback<T>(continuation: Continuation<NEResult<T>>) : NECallback<T> {
    private val continuation: Continuation<NEResult<T>> = continuation

    override fun onResult(code: Int, message: String?, data: T?) {
        continuation.resume(
            NEResult(
                code = code,
                msg = message,
                data = data
            )
        )
    }
}
