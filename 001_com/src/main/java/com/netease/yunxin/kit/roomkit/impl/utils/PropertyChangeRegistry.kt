/*
 * Keeps listeners for one event type and passes each event to all registered ones.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * 属性值变化事件注册器
 *
 * 仅支持内部模块进行订阅
 * 可支持多种类型的属性值，若需要在 [PropertyChangeListener.onPropertyChanged]
 * 根据 [Event] 进行各类型的处理，请定义 [Event] 的子类；
 */
abstract class PropertyChangeRegistry<Event : PropertyChangeEvent> {

  /**
   * A HashSet, so adding an equal listener twice registers it once, and call order is unspecified.
   */
  private val propertyChangeListeners = HashSet<PropertyChangeListener<Event>>()

  fun addPropertyChangeListener(listener: PropertyChangeListener<Event>) {
    propertyChangeListeners.add(listener)
  }

  fun notifyPropertyChanged(evt: Event) {
    RoomLog.d(TAG, "notifyPropertyChanged,evt:$evt")
    // Loops over a copy, so listeners may add or remove listeners while being called without
    // disturbing this loop.
    propertyChangeListeners.toList().forEach { it.onPropertyChanged(evt) }
  }

  fun removePropertyChangeListener(listener: PropertyChangeListener<Event>) {
    propertyChangeListeners.remove(listener)
  }

  companion object {
    const val TAG = "PropertyChangeRegistry"
  }
}
