package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * 鉴权服务
 */
interface NEAuthService : NEBaseService {
  /**
   * 使用accountId登录
   * @param account 用户id
   * @param token 与accountId对应的token
   *
   * @param callback 登录回调。
   */
  fun login(account: String, token: String, callback: NECallback<Unit>? = null)

  /**
   * 使用accountId和动态token登录
   * @param account 用户账号
   * @param token 动态token
   *
   * @param callback 登录回调。
   */
  fun loginByDynamicToken(account: String, token: String, callback: NECallback<Unit>? = null)

  /**
   * @return 是否已登录
   */
  fun isLoggedIn(): Boolean

  /**
   * 更新token
   * @param token
   */
  fun renewToken(token: String, callback: NECallback<Unit>?)

  /**
   * 登出
   * @param callback 回调
   */
  fun logout(callback: NECallback<Unit>? = null)

  /**
   * 添加监听
   * @param listener
   */
  fun addAuthListener(listener: NEAuthListener)

  /**
   * 移除监听
   * @param listener
   */
  fun removeAuthListener(listener: NEAuthListener)
}
