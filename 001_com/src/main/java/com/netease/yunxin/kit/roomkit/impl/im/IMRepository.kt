/*
 * Declares the IM operations the room kit relies on: account login and logout, joining and leaving
 * chatrooms, sending text, updating the member's own nickname, querying members and observing
 * pass-through data. Authentication and chatroom message events reach callers through listeners
 * added and removed in pairs. Asynchronous results come back through NECallback arguments, and
 * several operations accept a null callback.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import android.content.Context
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository

internal interface IMRepository : BaseRepository {
  fun login(account: String, token: String, appKey: String, callback: NECallback<Unit>)

  fun logout()

  fun joinChatroom(chatroomId: String, nickname: String?, callback: NECallback<Unit>?)

  fun leaveChatroom(chatroomId: String)

  fun addAuthListener(listener: IMAuthListener)

  fun removeAuthListener(listener: IMAuthListener)

  fun addChatroomMessageListener(listener: IMChatroomMessageListener)

  fun removeChatroomMessageListener(listener: IMChatroomMessageListener)

  /**
   * senderExtension and callback default to null, so callers may omit both.
   */
  fun sendChatroomTextMessage(
      chatroomId: String,
      receivers: List<String>?,
      message: String,
      senderExtension: Map<String, Any>? = null,
      callback: NECallback<Unit>? = null
  )

  fun updateMyChatroomInfo(chatroomId: String, nickname: String)

  fun fetchChatRoomMembers(
      chatroomId: String,
      type: MemberQueryType,
      time: Long,
      limit: Int,
      callback: NECallback<List<ChatRoomMember>>?
  )

  fun observePassThroughData(action: ((String) -> Unit)?)

  fun initialize(
      context: Context,
      reuseIM: Boolean,
      serverConfig: NEIMServerConfig?,
      callback: NECallback<Unit>
  )

  companion object {
    // The version is read from IMRepositoryV1, so that class's companion supplies the reported IM
    // version.
    val version: String = IMRepositoryV1.version
  }
}
