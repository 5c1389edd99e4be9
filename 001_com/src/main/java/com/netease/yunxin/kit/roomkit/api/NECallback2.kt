package com.netease.yunxin.kit.roomkit.api

/**
 * 结果回调
 * @property onSuccess 回调成功，可不处理
 * @property onError 回调失败
 */
abstract class NECallback2<T> : NECallback<T> {
    /**
     * Any code other than NEErrorCode.SUCCESS, including FAILURE, goes to onError; data is passed
     * to onSuccess as it is and may be null.
     */
    override fun onResult(code: Int, message: String?, data: T?) {
        if (code == NEErrorCode.SUCCESS) {
            onSuccess(data)
        } else {
            onError(code, message)
        }
    }

    /**
     * 回调成功，可不处理
     */
    open fun onSuccess(data: T?) {}

    /**
     * 回调失败
     * @param code 错误码
     * @param message 错误信息
     */
    open fun onError(code: Int, message: String?) {}
}
