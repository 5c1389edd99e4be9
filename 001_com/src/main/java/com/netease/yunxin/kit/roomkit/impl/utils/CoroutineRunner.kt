/*
 * Runs suspend blocks for subclasses on one shared main-thread scope: immediately, after a short
 * delay, or with the outcome reported through an NECallback. The scope sits in the companion, so
 * every instance shares it and its supervisor job, and uncaught failures are logged instead of
 * crashing.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.R
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class CoroutineRunner {

  companion object {
    private const val TAG = "CoroutineRunner"
    /**
     * Built on first use; SupervisorJob stops one failed child from cancelling the rest, and
     * Main.immediate runs a launch inline when already on the main thread.
     */
    val globalScope by lazy {
      CoroutineScope(
        context =
          SupervisorJob() +
                  Dispatchers.Main.immediate +
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
              CoroutineExceptionHandler {
              override fun handleException(context: CoroutineContext, exception: Throwable) {
                RoomLog.e("RoomKit", "coroutine exception", exception)
              }
            }
      )
    }
  }

  fun launch(action: suspend CoroutineScope.() -> Unit) {
    globalScope.launch(block = action)
  }

  fun postLaunch(delay: Long = 1, action: suspend CoroutineScope.() -> Unit) {
    // Plain Main rather than immediate, so the action is queued even from the main thread, and the
    // default 1 ms delay pushes it past current work.
    globalScope.launch(Dispatchers.Main) {
      kotlinx.coroutines.delay(delay)
      action()
    }
  }

  fun <T> launch(callback: NECallback<in T>?,  action: suspend CoroutineScope.() -> NEResult<T>){
    globalScope.launch {
      runCatching { action() }.onSuccess { res ->
        callback?.onResult(res.code, res.msg, res.data)
      }.onFailure { e ->
        RoomLog.e(TAG, "launch exception", e)
        // An NEResultException keeps its own code and message, an unknown host becomes -1 with a
        // localized network message, and anything else becomes -1 with its message.
        when(e){
          is NEResultException -> {
            callback?.onResult(e.code, e.message, null)
          }
          is UnknownHostException -> {
            callback?.onResult(
              -1,
              ContextRegistry.context.getString(R.string.roomkit_net_error),
              null
            )
          }
          else -> {
            callback?.onResult(-1, e.message, null)
          }
        }

      }
    }
  }

}
