package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

/**
 * 房间内 RTC 统计信息回调
 */
interface NERoomRtcStatsListener {

    /**
     * 链路统计信息回调
     *
     * @param stats 本端通话统计信息
     */
    fun onRtcStats(stats: NERoomRtcStats)

    /**
     * 网络质量统计回调
     *
     * @param statsArray 网络质量信息数组
     */
    fun onNetworkQuality(statsArray: Array<NERoomRtcNetworkQualityInfo>)

    /**
     * 本地视频统计信息
     *
     * @param stats 统计信息
     */
    fun onLocalVideoStats(stats: NERoomRtcVideoSendStats)

    /**
     * 本地音频统计信息
     *
     * @param stats 统计信息
     */
    fun onLocalAudioStats(stats: NERoomRtcAudioSendStats)

    /**
     * 远端视频统计信息
     *
     * @param statsArray 统计信息数组
     */
    fun onRemoteVideoStats(statsArray: Array<NERoomRtcVideoRecvStats>)

    /**
     * 远端音频统计信息
     *
     * @param statsArray 统计信息数组
     */
    fun onRemoteAudioStats(statsArray: Array<NERoomRtcAudioRecvStats>)
}
