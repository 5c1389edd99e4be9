/*
 * Converts one stored property entry into a public NERoomPropertyHolder, keeping its key, value
 * and time.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal fun Map.Entry<String, NERoomPropertyValue>.toPropertyHolder(): NERoomPropertyHolder {
  return NERoomPropertyHolder(this.key, this.value.value, this.value.time)
}
