package com.netease.yunxin.kit.roomkit.api

/**
 * 值回调接口
 *
 * @param <T> 泛型类型，表示要传递的值的类型
 */
interface NEValueCallback<T> {

    /**
     * 接收到值的回调方法
     *
     * @param value 接收到的值
     */
    fun onReceiveValue(value: T?)
}
