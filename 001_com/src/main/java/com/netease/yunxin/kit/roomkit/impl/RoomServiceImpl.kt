/*
 * Implements the room service on top of RoomRepository, keeping the contexts it creates so callers
 * can look them up later. Create and join run as coroutines via launch, and the NEResult each
 * block returns is handed to the caller's callback. Preview instead completes on the calling
 * thread. Every entry point calls ensureInitialized before doing any other work. A successful join
 * registers its RoomContextImpl by room UUID for getRoomContext, and the context's trailing lambda
 * removes that entry again.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.async

class RoomServiceImpl : NERoomService, InitializeAwareService, CoroutineRunner() {

    /**
     * Resolved on first use, so the repository lookup waits until a service call needs it.
     */
    private val roomRepository: RoomRepository by lazy {
        RepositoryCenter.ofRepo(RoomRepository::class.java)
    }
    /**
     * Holds one context per room UUID; joining the same UUID again replaces the earlier entry.
     */
    private val roomUuid2Context = HashMap<String, NERoomContext>()

    override fun createRoom(
        params: NECreateRoomParams,
        options: NECreateRoomOptions,
        callback: NECallback<Unit>
    ) {
        launch(callback) {
            ensureInitialized()

            // The empty map block turns the repository payload into Unit, so the callback only
            // reports success or failure.
            roomRepository.createRoom(params, options).map { }
        }
    }

    override fun joinRoom(
        params: NEJoinRoomParams,
        options: NEJoinRoomOptions,
        callback: NECallback<NERoomContext>
    ) {
        launch(callback) {
            ensureInitialized()

            // The template fetch and the join request run concurrently, and both are awaited
            // before either result is checked.
            val templateFuture = async { roomRepository.fetchRoomTemplate(params.roomUuid) }
            val joinRoomFuture = async { roomRepository.joinRoom(params, options) }
            val templateResult = templateFuture.await()
            val joinRoomResult = joinRoomFuture.await()
            // A failed template fetch fails the whole join, copying its code, requestId, msg and
            // ts with null data, even if the join itself succeeded.
            if (!templateResult.isSuccess) {
                RoomLog.e(TAG, "fetch template result: ${templateResult.toShortString()}")

                return@launch NEResult(
                    templateResult.code,
                    templateResult.requestId,
                    templateResult.msg,
                    templateResult.ts,
                    null
                )
            }
            var snapshotResult: NEResult<RoomSnapshotResult>? = null
            // The snapshot is requested only after a successful join; otherwise the context
            // receives null snapshot data.
            if (joinRoomResult.isSuccess) {
                snapshotResult = roomRepository.fetchRoomSnapshot(params.roomUuid)
            }

            val roomUuid = params.roomUuid
            RoomLog.i(TAG, "join room result: ${joinRoomResult.toShortString()}")
            joinRoomResult.map {
                RoomContextImpl(
                    params,
                    options,
                    SDKContext.current.options.serverConfig,
                    templateResult.data!!,
                    snapshotResult?.data,
                    it
                ) {
                    // Unregisters the context using the UUID captured before construction.
                    roomUuid2Context.remove(roomUuid)
                }.also {
                    roomUuid2Context[params.roomUuid] = it
                }
            }
        }
    }

    override fun getRoomContext(roomUuid: String): NERoomContext? {
        return roomUuid2Context[roomUuid]
    }

    private var previewRoomContext: NEPreviewRoomContext? = null

    override fun getPreviewRoomContext(): NEPreviewRoomContext? = previewRoomContext

    override fun previewRoom(
        params: NEPreviewRoomParams,
        options: NEPreviewRoomOptions,
        callback: NECallback<NEPreviewRoomContext>
    ) {
        ensureInitialized()

        // Each call replaces any earlier preview context, and the callback fires immediately with
        // code 0.
        previewRoomContext = NEPreviewRoomContextImpl(params, options)
        callback.onResult(0, "previewRoom success", previewRoomContext)
    }

    companion object {
        private const val TAG = "RoomService"
    }
}
