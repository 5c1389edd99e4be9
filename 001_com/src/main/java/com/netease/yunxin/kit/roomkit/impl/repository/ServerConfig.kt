/*
 * Pairs an app key with a base server URL chosen from a caller-supplied string.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

data class ServerConfig(val appKey: String, val serverUrl: String) {

  companion object {
    private const val DEVELOP_URL = "https://dev.api.example/"
    private const val ONLINE_URL = "https://api.example/"
    fun selectServer(
      appKey: String,
      url: String?
    ): ServerConfig {
      // A url starting with "http" is used as given, and "test" selects the development URL. Null
      // or anything else, for example "staging", falls back to the online URL.
      return if (url != null && url.startsWith("http")) {
        ServerConfig(appKey, url)
      } else if (url == "test") {
        ServerConfig(
          appKey,
          DEVELOP_URL
        )
      } else {
        ServerConfig(
          appKey,
          ONLINE_URL
        )
      }
    }
  }

}
