/*
 * Controls whiteboard sharing for one joined room. Sharing state is a room property named
 * "wbSharingUuid" that holds the sharer's user id. It is written and deleted through the room
 * repository, while the current sharer is read back from the shared room data. The channel name
 * and whiteboard auth are read once from the join result, and an empty channel name makes the
 * controller unsupported, so most calls then return -1. Canvas work goes through the
 * WhiteboardManager singleton: setupWhiteboardCanvas initializes it only while someone is sharing,
 * and resetWhiteboardCanvas and destroy finish a view.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.WhiteBoardAuth
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

internal class NERoomWhiteboardControllerImpl(
    private val serverConfig: NEWhiteboardServerConfig?,
    joinResult: JoinRoomResult,
    private val roomData: RoomData,
    private val roomListenerRegistry: ListenerRegistry<NERoomListener>
) : CoroutineRunner(), NERoomWhiteboardController, IDestroyable {
    private val roomId: String = joinResult.room.roomUuid
    /**
     * Resolved lazily, so the repository is looked up on the first share or stop request, not at
     * construction.
     */
    private val retrofitRoomService: RoomRepository by lazy {
        RepositoryCenter.ofRepo(RoomRepository::class.java)
    }

    /**
     * Empty when the join result has no whiteboard property, which turns isSupported false for the
     * controller's whole life.
     */
    private val channelName: String = joinResult.room.properties.whiteboard?.channelName ?: ""
    private val wbAuth: WhiteBoardAuth? = joinResult.member.wbAuth

    override fun isSupported(): Boolean {
        return channelName.isNotEmpty()
    }

    /**
     * Recomputed on every read, so it follows changes to the sharer in room data.
     */
    private val isWhiteboardSharing: Boolean
        get() {
            return isSupported() && !TextUtils.isEmpty(getWhiteboardSharingUserUuid())
        }

    override fun destroy() {
        // Finishes whatever view the manager currently holds, not a view passed in by the caller.
        WhiteboardManager.finish(WhiteboardManager.whiteboardView)
    }

    override fun startWhiteboardShare(callback: NECallback<Unit>) {
        // Unsupported rooms report -1 through the callback at once, without launching any request.
        if (!isSupported()) {
            val message = "Failed to start whiteboard share, Not support"
            RoomLog.e(TAG, message)
            callback.onResult(-1, message, Unit)
            return
        }
        launch(callback) {
            RoomLog.i(TAG, "startWhiteboardShare")
            val userUuid = roomData.localMember.userUuid
            // Claims sharing by writing the local user's id as the property value; the same id is
            // also passed as the final argument.
            val result =
                retrofitRoomService.updateRoomProperty(
                    roomId,
                    "wbSharingUuid",
                    mapOf("value" to userUuid), userUuid
                )
            RoomLog.i(TAG, "startWhiteboardShare: result=${result.toShortString()}")
            result
        }
    }

    override fun stopWhiteboardShare(callback: NECallback<Unit>) {
        stopWhiteboardShareInner(roomData.localMember.userUuid, callback)
    }

    override fun stopMemberWhiteboardShare(userUuid: String, callback: NECallback<Unit>) {
        stopWhiteboardShareInner(userUuid, callback)
    }

    /**
     * Serves both stopping one's own share and stopping another member's share.
     */
    private fun stopWhiteboardShareInner(userUuid: String, callback: NECallback<Unit>) {
        launch(callback) {

            val whiteboardSharingUserUuid = this@NERoomWhiteboardControllerImpl.getWhiteboardSharingUserUuid()
            RoomLog.i(TAG, "stopMemberWhiteboardShare: user=$userUuid, sharing=$whiteboardSharingUserUuid")

            // The check uses locally cached room data: with sharer "a", a request for "b" yields
            // -1 and no network call, and a null sharer never matches.
            if (whiteboardSharingUserUuid != userUuid) {
                NEResult(-1, msg = "User($userUuid) is not sharing whiteboard")
            } else {
                val result = retrofitRoomService.deleteRoomProperty(roomId, "wbSharingUuid")
                RoomLog.i(TAG, "stopMemberWhiteboardShare: user=$userUuid, result=${result.toShortString()}")
                result
            }
        }
    }

    override fun getWhiteboardSharingUserUuid(): String? {
        return roomData.whiteboardSharingUuid
    }

    override fun setupWhiteboardCanvas(view: NEWhiteboardView): Int {
        if (!isWhiteboardSharing) {
            RoomLog.e(TAG, "Failed to set up whiteboard,whiteboard is not sharing")
            return -1
        }
        RoomLog.i(TAG, "setupWhiteboardCanvas,view:$view")
        val appKey = BaseRepository.serverConfig.appKey
        // A missing or non-numeric rtcUid aborts setup with -1 before the manager is touched.
        val rtcUid = roomData.localMember.rtcUid.toLongOrNull() ?: return -1
        val authService = NERoomKit.instance.getService(
                NEAuthService::class.java
            ) as AuthServiceImpl
        // The service is cast to reach accountInfo, which supplies the logged-in user's id and
        // token; no account returns -1.
        val accountInfo = authService.accountInfo ?: return -1
        val userUuid = accountInfo.userUuid
        val userToken = accountInfo.userToken
        // With a null wbAuth, the toString calls yield the text "null" for checksum and curTime,
        // while the nonce stays null.
        val neWbAuth = NEWbAuth(wbAuth?.checksum.toString(), wbAuth?.curTime.toString(), wbAuth?.nonce)
        // Private server addresses are built only when a server config was given; otherwise both
        // this and the web server stay null.
        val neWbPrivateConf = if (serverConfig != null) {
            NEWbPrivateConf().apply {
                roomServerAddr = serverConfig.roomServer
                sdkLogNosAddr = serverConfig.sdkLogNosServer
                dataReportAddr = serverConfig.dataReportServer
                directNosAddr = serverConfig.directNosServer
                mediaUploadAddr = serverConfig.mediaUploadServer
                docTransAddr = serverConfig.docTransServer
                fontDownloadUrl = serverConfig.fontDownloadServer
            }
        } else {
            null
        }
        WhiteboardManager.init(
            view,
            WhiteboardConfig(
                appKey,
                rtcUid,
                neWbAuth,
                userUuid,
                userToken,
                channelName,
                serverConfig?.webServer,
                neWbPrivateConf
            ),
            roomListenerRegistry
        )
        // A return of 0 only means the manager init call was made.
        return 0
    }

    override fun setEnableDraw(enable: Boolean): Int {
        RoomLog.i(TAG, "setEnableDraw,enable:$enable")
        // Only support is checked here, not whether anyone is sharing.
        if (!isSupported()) {
            return -1
        }
        WhiteboardManager.setEnableDraw(enable)
        return 0
    }

    override fun resetWhiteboardCanvas(view: NEWhiteboardView?): Int {
        if (!isSupported()) {
            RoomLog.e(TAG, "Failed to reset whiteboard. Not support")
            return -1
        }
        // The caller's view, which may be null, is passed straight to the manager.
        WhiteboardManager.finish(view)
        return 0
    }

    companion object {
        const val TAG = "NERoomWhiteboardControllerImpl"
    }
}
