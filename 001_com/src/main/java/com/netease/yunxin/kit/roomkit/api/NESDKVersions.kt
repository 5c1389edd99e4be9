package com.netease.yunxin.kit.roomkit.api

/**
 * SDK 各个模块的版本信息
 *
 * @property imVersion IM SDK 版本信息
 * @property rtcVersion RTC SDK 版本信息
 * @property whiteboardVersion Whiteboard SDK 版本信息
 * @property roomKitVersion RoomKit SDK 版本信息
 */
data class NESDKVersions(
    val imVersion: String,
    val rtcVersion: String,
    val whiteboardVersion: String,
    val roomKitVersion: String
)
