/*
 * A single-method callback, usable as a lambda, that receives each IM authentication event.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal fun interface IMAuthListener {
  fun onIMAuthEvent(evt: IMAuthEvent)
}
