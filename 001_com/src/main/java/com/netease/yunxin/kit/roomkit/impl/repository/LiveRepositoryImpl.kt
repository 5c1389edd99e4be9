/*
 * Carries out the live calls by handing each one, together with the app key, to the Retrofit live
 * service after switching to the IO dispatcher. The remote service and appKey come from
 * RetrofitRepository, so both must be usable before any call here.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveRequest
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveRepositoryImpl : LiveRepository {

    override suspend fun startLive(
        roomUuid: String,
        request: RoomLiveRequest
    ): NEResult<RoomLiveInfo> =
        withContext(Dispatchers.IO) {
            // The NEResult comes back as is, so an error code in it is not turned into an
            // exception here.
            remote.startLive(appKey, roomUuid, request)
        }

    override suspend fun stopLive(roomUuid: String): NEResult<Unit> =
        withContext(Dispatchers.IO) {
            remote.stopLive(appKey, roomUuid)
        }

    override suspend fun updateLive(
        roomUuid: String,
        request: RoomLiveRequest
    ): NEResult<RoomLiveInfo> =
        withContext(Dispatchers.IO) {
            remote.updateLive(appKey, roomUuid, request)
        }
}
