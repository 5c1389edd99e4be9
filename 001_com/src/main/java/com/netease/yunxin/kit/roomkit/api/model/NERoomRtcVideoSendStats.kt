/*
 * Wraps per-layer send statistics in a list, with no user identifier attached.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcVideoSendStats(var videoLayers: List<NERoomRtcVideoLayerSendStats>)
