/*
 * Gathers the data for one live push task: its identifier, target address, recording flag, mode,
 * configuration, mixing layout and extra data.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Every field is mutable and starts as null or false, so an instance is filled in one field at a
 * time.
 */
class NERoomLiveStreamTaskInfo {
    /**
     * 直播任务ID
     */
    var taskId: String? = null
    /**
     * 直播推流地址
     */
    var streamUrl: String? = null
    /**
     * 是否云端录制
     */
    var serverRecordEnabled = false
    /**
     * 直播模式
     */
    var mode: NERoomLiveStreamMode? = null
    /**
     * 直播参数配置
     */
    var config: NERoomLiveConfig? = null
    /**
     * 混图直播布局
     */
    var layout: NERoomLiveStreamLayout? = null
    /**
     * 额外信息
     */
    var extraInfo: String? = null
}
