/*
 * Property value with a time field defaulting to 0.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class NERoomPropertyValue(val value: String, val time: Long = 0)
