/*
 * Supplies the IM repository as a no-argument function, asking RepositoryCenter for it by class on
 * every invoke.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

internal object ImRepositoryProvider : () -> IMRepository {

    override fun invoke(): IMRepository {
        return RepositoryCenter.ofRepo(IMRepository::class.java)
    }
}
