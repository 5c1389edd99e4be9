/*
 * Supplies the room repository on demand, looking it up in the repository center each time it is
 * invoked.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository

internal object RoomRepositoryProvider : () -> RoomRepository {
    override fun invoke(): RoomRepository {
        return RepositoryCenter.ofRepo(RoomRepository::class.java)
    }
}
