// Replacement for the maker's utility (com.netease.yunxin.kit.common.utils.ListenerRegistry): a
// thread-safe listener list; notifyListeners calls the action for each listener on a snapshot, so a
// listener may remove itself while being notified.
package com.netease.yunxin.kit.common.utils

import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry<T> {
  private val listeners = CopyOnWriteArrayList<T>()

  val size: Int
    get() = listeners.size

  fun addListener(listener: T) {
    listeners.addIfAbsent(listener)
  }

  fun removeListener(listener: T) {
    listeners.remove(listener)
  }

  fun notifyListeners(action: (T) -> Unit) {
    listeners.forEach(action)
  }

  fun clear() {
    listeners.clear()
  }
}
