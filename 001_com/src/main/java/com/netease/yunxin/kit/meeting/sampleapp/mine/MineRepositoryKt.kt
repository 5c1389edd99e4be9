/*
 * Asks HttpConfig for a MineService each time it is called.
 */
@file:JvmName("MineRepositoryKt")

package com.netease.yunxin.kit.meeting.sampleapp.mine

import com.cydario.commonlib.http.HttpConfig

fun getMineRepository(): MineService {
    return HttpConfig.service(MineService::class.java)
}
