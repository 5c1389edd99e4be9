/*
 * Places one user's picture on the mixed live canvas and chooses whether that user's video and
 * audio join the stream.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * uuid is lateinit, so reading it before it is assigned throws
 * UninitializedPropertyAccessException; position, size and zOrder default to 0, both push flags to
 * true and adaption to null.
 */
class NERoomLiveStreamUserTranscoding {
    /**
     * 视频子画面对应的roomUuid
     */
    lateinit var uuid: String
    /**
     * 指定该用户的画面，相对背景画布的横坐标，px
     */
    var x = 0
    /**
     * 指定该用户的画面，相对背景画布的纵坐标，px
     */
    var y = 0
    /**
     * 该用户出现的位置的宽度，px
     */
    var width = 0
    /**
     * 该用户出现的位置的高度，px
     */
    var height = 0
    /**
     * 该用户画面的zOrder
     */
    var zOrder = 0
    /**
     * 该用户画面是否推入直播流
     *
     * 默认:true
     */
    var videoPush = true
    /**
     * 	该用户音频是否参与混音
     *
     * 默认:true
     */
    var audioPush = true
    /**
     * 该用户画面的视频缩放模式
     */
    var adaption: NERoomLiveStreamVideoScaleMode? = null
}
