/*
 * Holds one Long startTime for RTC property data.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class RtcProperty(
  val startTime: Long
)
