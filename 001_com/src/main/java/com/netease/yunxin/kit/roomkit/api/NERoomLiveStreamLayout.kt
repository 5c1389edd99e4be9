/*
 * Describes the mixed canvas of a live stream: its size, its background colour or image, and the
 * position of each user's sub-picture.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Size and colour start at 0, and the image and the list start at null until they are set.
 */
class NERoomLiveStreamLayout{
    /**
     * 视频宽度
     */
    var width = 0
    /**
     * 视频高度
     */
    var height = 0
    /**
     * 视频背景颜色
     */
    var backgroundColor = 0
    /**
     * 视频混图背景图片信息
     */
    var backgroundImg: NERoomLiveStreamImageInfo? = null
    /**
     * 视频子画面列表
     */
    var userTranscodingList: ArrayList<NERoomLiveStreamUserTranscoding>? = null
}
