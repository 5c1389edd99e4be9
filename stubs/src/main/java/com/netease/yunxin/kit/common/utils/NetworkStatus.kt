// Replacement for the maker's utility (com.netease.yunxin.kit.common.utils.NetworkStatus): network up/down.
package com.netease.yunxin.kit.common.utils

enum class NetworkStatus {
  Available,
  Unavailable
}
