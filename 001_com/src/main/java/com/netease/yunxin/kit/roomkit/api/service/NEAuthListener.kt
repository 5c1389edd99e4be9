package com.netease.yunxin.kit.roomkit.api.service

/**
 * Registered with NEAuthService.addAuthListener and detached again with removeAuthListener.
 */
interface NEAuthListener {
  /**
   * 当前登录用户鉴权过程的回调
   * @param evt 回调事件
   */
  fun onAuthEvent(evt: NEAuthEvent)
}
