package com.netease.yunxin.kit.roomkit.api.service

/**
 * Delivered to NEAuthListener.onAuthEvent while authenticating the current logged-in user.
 */
enum class NEAuthEvent {
  /**
   * 被踢下线
   */
  KICK_OUT,
  /**
   * token 不正确
   */
  INCORRECT_TOKEN,

  /**
   * token过期
   */
  TOKEN_EXPIRED,

  /**
   * 没有权限
   */
  FORBIDDEN,

  /**
   * 登录时的账号和token问题
   */
  ACCOUNT_TOKEN_ERROR,

  /**
   * 组件登录成功
   */
  LOGGED_IN,

  /**
   * 组件注销
   */
  LOGGED_OUT
}
