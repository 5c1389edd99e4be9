/*
 * Stores the parameters and options for a preview room, along with one listener registry. It
 * builds a single PreviewControllerImpl lazily from the params, the options and that same
 * registry. As a result, the controller and the add/remove methods work on the same set of
 * listeners.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.impl.rtc.PreviewControllerImpl
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner

internal class NEPreviewRoomContextImpl constructor(
  private val params: NEPreviewRoomParams,
  private val options: NEPreviewRoomOptions
) : CoroutineRunner(), NEPreviewRoomContext {

  private val previewRoomListenerRegistry = ListenerRegistry<NEPreviewRoomListener>()

  /**
   * Built on the first getPreviewController call, and the same instance is returned afterwards.
   * Listeners added before or after that point are in the same registry.
   */
  private val previewController = lazy {
    PreviewControllerImpl(params, options, previewRoomListenerRegistry)
  }

  override fun getPreviewController(): PreviewControllerImpl = previewController.value

  override fun addPreviewRoomListener(listener: NEPreviewRoomListener) {
    previewRoomListenerRegistry.addListener(listener)
  }

  override fun removePreviewRoomListener(listener: NEPreviewRoomListener) {
    previewRoomListenerRegistry.removeListener(listener)
  }
}
