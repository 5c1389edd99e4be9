/*
 * Acts as a singleton supplier that looks up RoomRepository from RepositoryCenter by class on
 * every call instead of keeping a reference.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository

internal object RoomRepositoryProvider : () -> RoomRepository {
    override fun invoke(): RoomRepository = RepositoryCenter.ofRepo(RoomRepository::class.java)
}
