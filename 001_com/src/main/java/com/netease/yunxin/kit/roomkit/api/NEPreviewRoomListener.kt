package com.netease.yunxin.kit.roomkit.api

/**
 * The reason value is only meaningful together with enabled; the two are reported in a single
 * callback.
 */
interface NEPreviewRoomListener {
    /**
     * 虚拟背景状态回调
     * @param enabled true：虚拟背景开启；false：虚拟背景关闭
     * @param reason 错误原因 {com.netease.yunxin.kit.roomkit.impl.repository.NEPreviewRoomRtcControllerImpl.VirtualBackgroundSourceState}
     */
    fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int)
}
