/*
 * Holds receive-side statistics for one video layer; every field is a mutable var.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Only decoderName is nullable, and it defaults to null, so callers may omit it.
 */
data class NERoomRtcVideoLayerRecvStats(
  var layerType: Int,
  var width: Int,
  var height: Int,
  var receivedBitrate: Int,
  var fps: Int,
  var packetLossRate: Int,
  var decoderOutputFrameRate: Int,
  var rendererOutputFrameRate: Int,
  var totalFrozenTime: Long,
  var frozenRate: Int,
  var decoderName: String? = null
)
