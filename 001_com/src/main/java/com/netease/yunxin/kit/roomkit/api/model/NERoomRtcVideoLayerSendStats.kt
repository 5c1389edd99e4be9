/*
 * Holds send-side statistics for one video layer, covering capture size, encoded size, bitrates
 * and frame rates.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Every field, encoderName included, has no default, so all must be supplied.
 */
data class NERoomRtcVideoLayerSendStats(
  var layerType: Int,
  var capWidth: Int,
  var capHeight: Int,
  var width: Int,
  var height: Int,
  var sendBitrate: Int,
  var encoderOutputFrameRate: Int,
  var captureFrameRate: Int,
  var targetBitrate: Int,
  var encoderBitrate: Int,
  var sentFrameRate: Int,
  var renderFrameRate: Int,
  var encoderName: String
)
