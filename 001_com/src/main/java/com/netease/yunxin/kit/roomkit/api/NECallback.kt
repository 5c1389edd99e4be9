package com.netease.yunxin.kit.roomkit.api

/** 通用回调接口定义
 *
 * @see NEDataCallback
 * @see NECallback2
 */
fun interface NECallback<in T> {
    /**
     * 结果回调
     * @param code 错误码
     * @param message 错误信息
     * @param data 成功 data 数据
     */
    fun onResult(code: Int, message: String?, data: T?)
}
