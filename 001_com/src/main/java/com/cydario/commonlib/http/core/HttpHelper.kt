package com.cydario.commonlib.http.core

/**
 * 请求结果：成功带数据，失败带异常
 */
sealed class HttpHelper<out T> {
    /**
     * data may be null even on success.
     */
    data class Success<out T>(val data: T?) : HttpHelper<T>()
    /**
     * Nothing as the type lets one Error fit HttpHelper<T> for every T.
     */
    data class Error(val exception: Exception) : HttpHelper<Nothing>()
}
