/*
 * Plugs the error-reporting converter into Retrofit's converter chain by wrapping whichever
 * response body converter comes after this factory, so each decoded body can be inspected.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 错误转换器工厂
 *
 * 用[ErrorInterceptorConverter]包装下一个响应体转换器，获取失败时返回null
 *
 * @property httpErrorReporter 异常报告
 */
internal class ErrorInterceptorConvertFactory(private val httpErrorReporter: HttpErrorReporter) :
    Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Passing this makes Retrofit look only at later factories; if none handles the type,
        // nextResponseBodyConverter throws, and the resulting null tells Retrofit this factory
        // declines the type.
        return kotlin.runCatching {
            ErrorInterceptorConverter(
                httpErrorReporter,
                retrofit.nextResponseBodyConverter(this, type, annotations)
            )
        }.getOrNull()
    }
}
