/*
 * Describes the shared SDK environment, holding the Android context, options, versions and
 * initialization flag, reachable through one global instance.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NESDKVersions

internal interface SDKContext {
  val context: Context
  val options: NERoomKitOptions
  val sdkVersions: NESDKVersions
  val isInitialized: Boolean

  companion object {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var current: SDKContext
  }
}
