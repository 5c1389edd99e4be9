/*
 * Default helpers that check the current SDK context's initialized flag. ensureInitialized throws
 * IllegalStateException, while performActionIfInitializedOrFail skips the action and reports -1.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback

internal interface InitializeAwareService {
    /**
     * Does nothing by default, so implementers override it only if they need it.
     */
    fun onInitializeComplete(isFirstInitialize: Boolean) {}

    fun isInitialized() = SDKContext.current.isInitialized

    fun ensureInitialized() = check(isInitialized()) { "SDK is uninitialized" }

    fun <T> performActionIfInitializedOrFail(callback: NECallback<in T>, action: () -> Unit) = if (isInitialized()) {
        action()
    } else {
        callback.onResult(-1, "SDK is uninitialized", null)
    }
}
