/*
 * Routes the Unit success callback to a no-argument onSuccess, which does nothing unless
 * overridden.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * 房间内操作回调。如果不关心回调值，可使用本类。
 */
abstract class NEUnitCallback : NECallback2<Unit>() {
    override fun onSuccess(data: Unit?) {
        onSuccess()
    }

    open fun onSuccess() {
        //空实现
    }
}
