/*
 * Property delegate that stores every assigned value and calls the optional listener with old and
 * new values only when equality reports them unequal.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 可观察对象，仅当新旧值按 [equality] 判定不相等时才触发监听器
 */
open class ObservableState<V>(
    initialValue: V,
    private val equality: Equality<in V> = Equality.CANONICAL,
    private val onChangeListener:
        ((V, V) -> Unit)? = null,
) : ObservableProperty<V>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V,
    ) {
        if (!equality.equals(oldValue, newValue)) {
            // With a null listener, changes are stored silently.
            onChangeListener?.let {
                it(oldValue, newValue)
            }
        }
    }
}
