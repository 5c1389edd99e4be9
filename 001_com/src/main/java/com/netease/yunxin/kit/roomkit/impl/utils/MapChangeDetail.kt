/*
 * Holds the result of diffing two maps, split into added, removed and updated entries, as built by
 * ObservableMap.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

data class MapChangeDetail<K, V>(
    val added: List<Map.Entry<K, V>>,
    val removed: List<Map.Entry<K, V>>,
    val updated: List<Map.Entry<K, V>>
) {
  override fun toString(): String {
    // Prints only entry values, not keys, in the order added, updated, removed; an empty list
    // shows as ().
    return StringBuilder()
            .append("added: (")
            .append(added.joinToString { it.value.toString() })
            .append(")")
            .append("; updated: (")
            .append(updated.joinToString { it.value.toString() })
            .append(")")
            .append("; removed: (")
            .append(removed.joinToString { it.value.toString() })
            .append(")")
            .toString()
  }
}
