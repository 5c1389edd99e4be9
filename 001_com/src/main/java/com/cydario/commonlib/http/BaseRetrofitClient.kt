/*
 * Builds OkHttp clients and Retrofit service proxies for subclasses. The client getter assembles a
 * fresh builder on every access. It adds RequestInterceptor with a five-second connect timeout and
 * a BASIC logging network interceptor. Only then does it call handleBuilder, so subclass changes
 * are applied last. getService creates a new Retrofit with that client, the JSON converter and the
 * given base URL.
 */
package com.cydario.commonlib.http

import com.cydario.baselib.help.log.logw
import app.net.json.JsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

abstract class BaseRetrofitClient {
    companion object {
        /** 超时时间 */
        private const val TIME_OUT = 5
    }

    /**
     * 子类新增拦截器个性化操作
     */
    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /** okhttpClient */
    private val client: OkHttpClient
        get() {
            //创建okhttp的Build对象
            val builder = OkHttpClient.Builder()
            // Each log line is routed through logw.
            val loggingInterceptor = HttpLoggingInterceptor { s -> s.logw() }
            // BASIC logs only request lines and response status, without headers or bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            //添加拦截器、或者 添加Header的代码也写在这里面
            builder.addInterceptor(RequestInterceptor()).connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            // As a network interceptor it logs each actual network exchange, after the application
            // interceptors have run.
            builder.addNetworkInterceptor(loggingInterceptor)
            //运行子类继续添加修改Builder
            handleBuilder(builder)
            //创建OKHttpClient对象
            return builder.build()
        }

    /**
     * Delegates to the client getter, so each read returns a newly built client.
     */
    val okHttpClient: OkHttpClient
        get() = client

    /**
     * 获得ApiService代理
     *
     * @param serviceClass apiservice class
     * @return ApiService代理
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        //创建retrofitBuild对象
        val retrofit = Retrofit.Builder()
                //设置OKHttpClient，否则上文的设置OKHttpClient白设置
                .client(client)
                //添加转换工厂
                .addConverterFactory(JsonConverterFactory.createDefault())
                //设置请求的主路径
                .baseUrl(baseUrl)
                .build()
        // Each call builds a separate Retrofit and client rather than reusing earlier ones.
        return retrofit.create(serviceClass)
    }
}
