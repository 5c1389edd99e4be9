/*
 * Groups one user's per-layer receive statistics under that user's uuid.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRtcVideoRecvStats(var userUuid: String, var layers: List<NERoomRtcVideoLayerRecvStats>)
