package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * 对属性值变化进行监听。
 *
 * 仅支持内部模块进行订阅
 * 可支持多种类型的属性值，若需要在 [onPropertyChanged] 根据 [evt] 进行各类型的处理，请定义其子类；
 */
interface PropertyChangeListener<Event : PropertyChangeEvent> {
  /**
   * Has an empty default so implementers override only what they need.
   */
  fun onPropertyChanged(evt: Event) {}
}
