package com.cydario.commonlib.http

import okhttp3.OkHttpClient

/**
 * 应用的 Retrofit 客户端，使用基类的公共配置
 */
object HttpRetrofitClient : BaseRetrofitClient() {
    /**
     * Adds nothing, so requests use only the base client's configuration.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {
    }
}
