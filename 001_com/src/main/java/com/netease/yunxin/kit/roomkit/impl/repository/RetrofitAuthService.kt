/*
 * Declares the login-related HTTP calls, each a POST under the app key path that returns an
 * NEResult. Credentials travel as user and token headers. loginByDynamicToken and login share one
 * endpoint and differ only by the authType header, while anonymousLogin sends no credentials.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RetrofitAuthService {

  @POST("scene/apps/{appKey}/v1/anonymous/login")
  suspend fun anonymousLogin(
      @Path("appKey") appKey: String
  ): NEResult<AccountInfo>

  @POST("scene/apps/{appKey}/v1/checkToken")
  suspend fun checkToken(
      @Path("appKey") appKey: String,
      @Header("user") user: String,
      @Header("token") token: String,
      @Header("authType") authType: String
  ): NEResult<Unit>

  @POST("scene/apps/{appKey}/v1/login")
  suspend fun loginByDynamicToken(
      @Path("appKey") appKey: String,
      @Header("user") user: String,
      @Header("token") token: String,
      @Header("authType") authType: String
  ): NEResult<AccountInfo>

  @POST("scene/apps/{appKey}/v1/login")
  suspend fun login(
      @Path("appKey") appKey: String,
      @Header("user") user: String,
      @Header("token") token: String
  ): NEResult<AccountInfo>
}
