/*
 * Event contract carrying the source and the values before and after a change.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

interface PropertyChangeEvent {
  val source: Any
  val oldValue: Any?
  val newValue: Any?
}
