/*
 * Property delegate for a map that, on each assignment of a different map instance, diffs the old
 * and new maps and passes both plus a MapChangeDetail to the listener. Mutating the held map in
 * place fires nothing.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * [Map] 类型的可观察对象，仅当对象引用发生变化时才触发监听器
 */
class ObservableMap<K, V>(
    initialValue: Map<K, V>,
    private val onChangeListener:
        (Map<K, V>, Map<K, V>, MapChangeDetail<K, V>) -> Unit,
) : ObservableProperty<Map<K, V>>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Map<K, V>,
        newValue: Map<K, V>,
    ) {
        // Reference check, not equals: an equal but distinct map is still diffed, and only a
        // non-empty diff lets the listener run.
        if (oldValue !== newValue) {
            val added = mutableListOf<Map.Entry<K, V>>()
            val removed = mutableListOf<Map.Entry<K, V>>()
            val updated = mutableListOf<Map.Entry<K, V>>()
            // Example: old {a=1,b=2}, new {a=1,b=3,c=4} gives added c=4, updated b=3 with its new
            // value, removed nothing.
            newValue.forEach { entry ->
                if (!oldValue.containsKey(entry.key)) {
                    added.add(entry)
                } else if (oldValue[entry.key] != entry.value) {
                    updated.add(entry)
                }
            }
            // Removed entries carry their old values.
            oldValue.forEach { entry ->
                if (!newValue.containsKey(entry.key)) {
                    removed.add(entry)
                }
            }
            if (added.isNotEmpty() || updated.isNotEmpty() || removed.isNotEmpty()) {
                onChangeListener(
                    oldValue,
                    newValue,
                    MapChangeDetail(
                        added,
                        removed,
                        updated,
                    ),
                )
            }
        }
    }
}
