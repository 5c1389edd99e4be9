/*
 * Captures an RTC error code and delivers it to whichever listener it is applied to through
 * onRtcChannelError.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class ErrorNotify(
    private val code: Int,
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) = listener.onRtcChannelError(code)
}
