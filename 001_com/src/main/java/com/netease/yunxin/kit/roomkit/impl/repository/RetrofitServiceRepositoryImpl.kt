/*
 * Builds one Retrofit instance on a shared OkHttp client and hands out cached service proxies
 * created from it. Every request first passes an interceptor that merges headers from registered
 * HttpHeaderCollector objects with a fixed set of client and SDK-version headers, then goes
 * through BASIC logging. Response conversion goes first through ErrorInterceptorConvertFactory.
 * That factory receives this repository, so it can publish HTTP errors on httpErrorEvents.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal class RetrofitServiceRepositoryImpl : RetrofitServiceRepository {

    private val services = mutableMapOf<Class<*>, Any>()

    private val headerCollectors = mutableSetOf<HttpHeaderCollector>()

    /**
     * Built lazily on the first request rather than at construction, so SDKContext.current and
     * DeviceId are read only once a call is made. After that the values stay fixed for the life of
     * this object.
     */
    private val staticHeaders: Map<String, String> by lazy {
        val headers: MutableMap<String, String> = mutableMapOf()
        headers["clientType"] = "android"
        headers["deviceId"] = DeviceId.value
        val sdkContext = SDKContext.current
        val sdkVersions = sdkContext.sdkVersions
        headers["imVer"] = sdkVersions.imVersion
        headers["rtcVer"] = sdkVersions.rtcVersion
        headers["wbVer"] = sdkVersions.whiteboardVersion
        headers["roomKitVer"] = sdkVersions.roomKitVersion
        headers["appId"] = sdkContext.context.packageName
        return@lazy headers
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request()
            val builder =
                request.newBuilder().method(request.method, request.body)
            // Headers are gathered afresh for each request, so collectors added later through
            // addHttpHeaderCollector apply to all subsequent calls.
            collectHeaders().forEach { (key, value) ->
                builder.addHeader(key, value)
            }
            chain.proceed(builder.build())
        }
        // BASIC logs only request lines and response status, without the token headers or bodies.
        .addInterceptor(
            HttpLoggingInterceptor { message ->
                RoomLog.i("RetrofitService", message)
            }.setLevel(HttpLoggingInterceptor.Level.BASIC)
        ).build()

    /**
     * Retrofit asks converter factories in the order they were added, so
     * ErrorInterceptorConvertFactory gets the first chance at each body, and Gson handles whatever
     * it declines.
     */
    private val retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(serverUrl)
        .addConverterFactory(ErrorInterceptorConvertFactory(this))
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder.gson
            )
        )
        .build()

    private fun collectHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headerCollectors.toList().forEach { it.collectHeaders(headers) }
        // Static headers are applied last, so if a collector writes a key such as "clientType",
        // the fixed value overwrites it.
        headers.putAll(staticHeaders)
        return headers
    }

    override fun addHttpHeaderCollector(collector: HttpHeaderCollector) {
        headerCollectors.add(collector)
    }

    /**
     * Proxies are cached per interface class: the first request for RetrofitRoomService creates
     * it, and later requests return the same object. The cast to T is unchecked but holds, because
     * each proxy is stored under its own class.
     */
    override fun <T> getRetrofitService(service: Class<T>): T {
        return (services[service] ?: retrofit.create(service).also {
            services[service] = it as Any
        }) as T
    }

    /**
     * Starts at code 0 with the message "Success". StateFlow keeps only the latest event and does
     * not re-emit one equal to the current value.
     */
    override val httpErrorEvents: MutableStateFlow<HttpErrorReporter.ErrorEvent> =
        MutableStateFlow(
            HttpErrorReporter.ErrorEvent(
                0,
                requestId = "0",
                msg = "Success"
            )
        )

    /**
     * Only codes other than 0 are logged as errors, but every event, including code 0, replaces
     * the current value.
     */
    override fun reportHttpErrorEvent(error: HttpErrorReporter.ErrorEvent) {
        if (error.code != 0) {
            RoomLog.e("RetrofitService", "report http error: $error")
        }
        httpErrorEvents.value = error
    }

}
