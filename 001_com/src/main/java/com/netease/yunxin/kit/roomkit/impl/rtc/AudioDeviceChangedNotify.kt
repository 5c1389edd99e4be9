/*
 * Wraps an audio output device change as a function that, when applied to a room listener, hands
 * the captured device to that listener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice

internal class AudioDeviceChangedNotify(
    private val device: NEAudioOutputDevice,
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) =
        listener.onRtcAudioOutputDeviceChanged(device)
}
