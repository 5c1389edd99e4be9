/*
 * Coroutine exception handler that only logs uncaught coroutine failures under the RoomContext tag
 * and does nothing else with them.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is passed in so this element sits under CoroutineExceptionHandler.Key, the slot where
 * coroutines look up their handler.
 */
internal class LifeCycleExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        RoomLog.e("RoomContext", "coroutine exception", exception)
    }
}
