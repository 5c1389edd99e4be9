/*
 * Wraps a single sipCid string, which may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class SipCidProperty(
  val sipCid: String?
)
