/*
 * Decodes a response body with the wrapped converter and, when the decoded value is an NEResult,
 * hands its code, msg and requestId to the reporter before returning the same value unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * 错误转换器
 *
 * 修饰一个实现类[proxy]的类型转换器，识别[NEResult]并上报其code、msg和requestId
 *
 * @property httpErrorReporter 异常报告
 * @property proxy 实现类
 */
internal class ErrorInterceptorConverter(
    private val httpErrorReporter: HttpErrorReporter,
    private val proxy: Converter<ResponseBody, Any>
) :
    Converter<ResponseBody, Any?> {
    override fun convert(value: ResponseBody): Any? {
        return proxy.convert(value).also { data ->
            if (data is NEResult<*>) {
                // Every NEResult is reported whatever its code, successes included, so telling
                // success from failure is left to the reporter and whoever collects its events.
                httpErrorReporter.reportHttpErrorEvent(
                    HttpErrorReporter.ErrorEvent(data.code, data.msg, data.requestId)
                )
            }
        }
    }
}
