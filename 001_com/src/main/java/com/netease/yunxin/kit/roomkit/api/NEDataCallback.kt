package com.netease.yunxin.kit.roomkit.api

/**
 * 结果回调
 *
 * @property onSuccess 回调成功，可不处理
 * @property onError 回调失败
 */
abstract class NEDataCallback<T> : NECallback<T> {
    /**
     * The unchecked cast lets onSuccess take a non-null T; if the result is null and T is
     * non-nullable, the failure shows up only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResult(code: Int, message: String?, data: T?) {
        if (code == NEErrorCode.SUCCESS) {
            onSuccess(data as T)
        } else {
            onError(code, message)
        }
    }

    /**
     * 回调成功，可不处理
     * @param data 回调数据
     */
    open fun onSuccess(data: T) {}

    /**
     * 回调失败
     * @param code 错误码
     * @param message 错误信息
     */
    open fun onError(code: Int, message: String?) {}
}
