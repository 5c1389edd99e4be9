/*
 * Captures whether the virtual background source is enabled, along with a reason code, and passes
 * both to the listener it is applied to.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class VirtualBackgroundNotify(
    private val enabled: Boolean,
    private val reason: Int,
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) =
        listener.onRtcVirtualBackgroundSourceEnabled(enabled, reason)
}
