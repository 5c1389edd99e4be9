/*
 * Captures a disconnect reason and, when applied to a listener, reports it through the listener's
 * channel-error callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class DisconnectNotify(
    private val reason: Int,
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) = listener.onRtcChannelError(reason)
}
