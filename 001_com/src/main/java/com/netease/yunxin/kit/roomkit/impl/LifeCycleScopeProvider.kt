/*
 * Builds a new coroutine scope on every call, bound to the main thread, with its own supervisor
 * job and the logging exception handler.
 */
package com.netease.yunxin.kit.roomkit.impl

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object LifeCycleScopeProvider : () -> CoroutineScope {

    override fun invoke(): CoroutineScope {
        return CoroutineScope(
            SupervisorJob() +
                Dispatchers.Main.immediate +
                LifeCycleExceptionHandler(CoroutineExceptionHandler)
        )
    }
}
