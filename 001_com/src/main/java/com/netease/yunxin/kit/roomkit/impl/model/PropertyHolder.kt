/*
 * Keeps a room's properties as holder objects and routes every change through an ObservableMap
 * delegate built with the caller's listener. Each mutator copies the current map, edits the copy
 * and assigns it back. The map returned by getValue is therefore never edited by these methods,
 * and each update is a single old-to-new assignment for the delegate. reset swaps in a whole new
 * map, and null input gives an empty one.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableMap

class PropertyHolder(
    properties: Map<String, NERoomPropertyValue>?,
    onChangeListener: (
        old: Map<String, NERoomPropertyHolder>, new: Map<String, NERoomPropertyHolder>,
        detail: MapChangeDetail<String, NERoomPropertyHolder>
    ) -> Unit
) {
    /**
     * Null initial properties start as an empty map, and each entry is converted with
     * toPropertyHolder.
     */
    private var properties : Map<String, NERoomPropertyHolder> by ObservableMap(
        properties?.map { it.key to it.toPropertyHolder() }?.toMap(mutableMapOf()) ?: mutableMapOf(),
        onChangeListener
    )

    fun getValue() : Map<String, NERoomPropertyHolder> = properties

    fun put(key: String, value: NERoomPropertyValue) {
        val newProperties : MutableMap<String, NERoomPropertyHolder> = properties.toMutableMap()
        newProperties[key] = NERoomPropertyHolder(key, value.value, value.time)
        properties = newProperties
    }

    fun putAll(values: Map<String, NERoomPropertyValue>) {
        val newProperties : MutableMap<String, NERoomPropertyHolder> = properties.toMutableMap()
        val newValues = values.map { it.key to it.toPropertyHolder() }.toMap()
        newProperties.putAll(newValues)
        properties = newProperties
    }

    fun remove(key: String) {
        val newProperties : MutableMap<String, NERoomPropertyHolder> = properties.toMutableMap()
        newProperties.remove(key)
        properties = newProperties
    }

    fun removeAll(keys: Collection<String>) {
        val newProperties : MutableMap<String, NERoomPropertyHolder> = properties.toMutableMap()
        // Removing through the key view drops every listed key, and keys that are not present are
        // ignored.
        newProperties.keys.removeAll(keys)
        properties = newProperties
    }

    fun reset(values: Map<String, NERoomPropertyValue>?) {
        properties = values?.map { it.key to it.toPropertyHolder() }?.toMap(mutableMapOf()) ?: mutableMapOf()
    }
}
