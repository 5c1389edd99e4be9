package com.netease.yunxin.kit.roomkit.impl.model

/**
 * RESULT 异常
 */
internal class NEResultException(val code: Int, override val message: String?) : RuntimeException()
