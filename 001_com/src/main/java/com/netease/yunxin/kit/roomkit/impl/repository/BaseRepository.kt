/*
 * Exposes one shared server configuration to every repository.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal interface BaseRepository {
  companion object {
    /**
     * Assign before reading serverUrl or appKey, or access throws.
     */
    lateinit var serverConfig: ServerConfig
  }

  val serverUrl: String
    get() = serverConfig.serverUrl

  val appKey: String
    get() = serverConfig.appKey
}
