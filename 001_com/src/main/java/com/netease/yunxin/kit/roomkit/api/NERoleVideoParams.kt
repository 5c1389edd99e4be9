package com.netease.yunxin.kit.roomkit.api

/**
 * 角色自定义视频参数
 * @property width 宽度，单位为像素。如果此视频的宽度是 720 像素，这里应该填 720 像素。
 * @property height 高度，单位为像素。如果此视频的高度是 480 像素，这里应该填 480 像素。
 * @property fps 视频帧率
 *     * 7 7fps
 *     * 10 10fps
 *     * 15 15fps
 *     * 24 24fps
 *     * 30 30fps
 */
data class NERoleVideoParams(val width: Int, val height: Int, val fps: Int)
