package com.netease.yunxin.kit.roomkit.impl.model

/**
 * @param recordId 云端录制 ID
 */
data class RecordProperty(
    val recordId: String,
)
