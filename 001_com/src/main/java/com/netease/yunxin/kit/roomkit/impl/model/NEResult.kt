/*
 * Generic response wrapper; code 0 means success, other codes failure, and data stays nullable
 * either way.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class NEResult<T>(
    val code: Int,
    val requestId: String = "0",
    val msg: String? = null,
    val ts: Long = 0,
    val data: T? = null
) {
    val isSuccess get() = code == 0
    fun toShortString() =
        if (isSuccess) "Success($msg)" else "Failure($code, $msg)"
}
