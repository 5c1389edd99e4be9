/*
 * Lists the authentication state changes that the IM layer reports to its listeners.
 */
package com.netease.yunxin.kit.roomkit.impl.im

internal enum class IMAuthEvent {
  KICK_OUT,
  FORBIDDEN,
  ACCOUNT_TOKEN_ERROR,
  LOGGED_IN,
  LOGGED_OUT
}
