/*
 * Implements each authentication call by switching to the IO dispatcher and forwarding to the
 * remote service, with the configured appKey passed as the first argument.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthRepositoryImpl : AuthRepository {
  /**
   * withContext suspends the caller until the remote result returns, so a caller on the main
   * thread is not blocked by the network call.
   */
  override suspend fun anonymousLogin(): NEResult<AccountInfo> =
    withContext(Dispatchers.IO) { remote.anonymousLogin(appKey) }

  override suspend fun login(account: String, token: String): NEResult<AccountInfo> =
    withContext(Dispatchers.IO) { remote.login(appKey, account, token) }

  override suspend fun loginByDynamicToken(
    account: String,
    token: String,
    authType: String
  ): NEResult<AccountInfo> =
    withContext(Dispatchers.IO) { remote.loginByDynamicToken(appKey, account, token, authType) }

  override suspend fun checkToken(account: String, token: String, authType: String): NEResult<Unit> =
    withContext(Dispatchers.IO) { remote.checkToken(appKey, account, token, authType) }
}
