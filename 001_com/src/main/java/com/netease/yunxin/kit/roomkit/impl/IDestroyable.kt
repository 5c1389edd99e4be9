/*
 * Declares a single destroy contract for objects that release resources.
 */
package com.netease.yunxin.kit.roomkit.impl

interface IDestroyable {
    /**
     * 销毁资源
     */
    fun destroy()
}
