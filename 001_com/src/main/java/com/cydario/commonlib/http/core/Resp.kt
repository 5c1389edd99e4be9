package com.cydario.commonlib.http.core

/**
 * 接口返回的统一结构：{"code":..,"msg":..,"data":..,"sysTime":..}
 */
data class Resp<T>(val code: Int, val msg: String?, val data: T?, val sysTime: Long)
