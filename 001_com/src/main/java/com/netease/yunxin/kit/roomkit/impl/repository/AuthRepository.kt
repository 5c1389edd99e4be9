/*
 * Contract for authentication calls, each suspending and returning an NEResult; the Retrofit
 * service type is fixed to RetrofitAuthService.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface AuthRepository : RetrofitRepository<RetrofitAuthService> {
  override val serviceType: Class<RetrofitAuthService>
    get() = RetrofitAuthService::class.java

  suspend fun anonymousLogin(): NEResult<AccountInfo>

  suspend fun login(account: String, token: String): NEResult<AccountInfo>

  suspend fun loginByDynamicToken(
    account: String,
    token: String,
    authType: String
  ): NEResult<AccountInfo>

  /**
   * Only reports success or failure, with no account data.
   */
  suspend fun checkToken(account: String, token: String, authType: String): NEResult<Unit>
}
