package com.cydario.commonlib.http

import com.cydario.commonlib.config.ExtraSp
import com.cydario.commonlib.helper.ext.loginUserInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为每个请求加上登录用户的 token 请求头
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request, so a login or logout applies to the next call. header replaces
        // any value already set under that name.
        val token = loginUserInfo()?.token
        val request = if (token.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header(ExtraSp.HEADER_TOKEN, token).build()
        return chain.proceed(request)
    }
}
