/*
 * Acts as a singleton supplier that looks up RtcRepository from RepositoryCenter by class on every
 * call instead of keeping a reference.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository

internal object RtcRepositoryProvider: () -> RtcRepository {
    override fun invoke(): RtcRepository = RepositoryCenter.ofRepo(RtcRepository::class.java)
}
