package com.netease.yunxin.kit.roomkit.api.model

/** Virtual background: a colour, an image (source) or a blur, chosen by backgroundSourceType. */
data class NERoomVirtualBackgroundSource(
    val backgroundSourceType: Int,
    val color: Int,
    val source: String?,
    val blurDegree: Int
)
