package com.netease.yunxin.kit.roomkit.api

/**
 * 会议预览模式下的上下文接口
 * 提供会议预览状态下的相关功能管理，包括预览控制器和预览事件监听
 */
interface NEPreviewRoomContext {

    /**
     * 获取会议预览控制器
     * 用于控制预览状态下的音视频功能，如预览画面控制等
     * @return 预览房间 RTC 控制器实例
     */
    fun getPreviewController(): NEPreviewRoomRtcController

    /**
     * 添加预览房间事件监听器
     * 用于接收预览状态下的相关事件回调，如虚拟背景状态变化等
     * @param listener 预览房间事件监听器
     */
    fun addPreviewRoomListener(listener: NEPreviewRoomListener)

    /**
     * 移除预览房间事件监听器
     * 不再接收预览状态下的事件回调
     * @param listener 预览房间事件监听器
     */
    fun removePreviewRoomListener(listener: NEPreviewRoomListener)
}
