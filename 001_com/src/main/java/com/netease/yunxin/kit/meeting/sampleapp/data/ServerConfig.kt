package com.netease.yunxin.kit.meeting.sampleapp.data

/**
 * SDK 相关配置
 */
data class ServerConfig(
    val appKey: String,
    val appServerUrl: String,
    val sdkServerUrl: String
)
