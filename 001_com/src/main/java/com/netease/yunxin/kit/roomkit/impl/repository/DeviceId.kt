/*
 * Provides a device ID that is created on first use and then kept in private preferences.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import android.content.Context
import androidx.core.content.edit
import com.netease.yunxin.kit.roomkit.impl.ContextRegistry
import java.util.UUID

/** 全局设备ID */
internal object DeviceId {
  private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"

  /**
   * ContextRegistry.context must be set before first access.
   */
  private val store by lazy {
    ContextRegistry.context.getSharedPreferences("roomkit-deviceid", Context.MODE_PRIVATE)
  }

  val value: String by lazy {
    var deviceId = store.getString(KEY_DEVICE_ID, null)
    // A missing or empty stored value triggers a new 32-character hex ID without dashes.
    if (deviceId.isNullOrEmpty()) {
      deviceId = UUID.randomUUID().toString().replace("-", "")
      store.edit { putString(KEY_DEVICE_ID, deviceId) }
    }
    deviceId
  }
}
