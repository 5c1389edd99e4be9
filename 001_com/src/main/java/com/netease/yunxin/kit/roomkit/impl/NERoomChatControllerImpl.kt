/*
 * Links a room to one IM chatroom: it sends text messages, receives chatroom messages, joins and
 * leaves the chatroom, fetches members and sets the local nickname, all through the shared
 * IMRepository. Whether the controller works at all is fixed at construction by the chatroom id,
 * and each guarded operation checks it through ensureSupportedThenRun. The message listener is
 * registered in init and removed in destroy. Outgoing text messages carry the sender uuid and any
 * receivers in a sender extension, which parseChatroomMessageExtension reads back from incoming
 * messages.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.failure
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.orEmpty
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomChatController
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomTextMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomCustomMessages
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomTextMessages
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner

internal class NERoomChatControllerImpl(
  private val chatroomId: String?,
  private val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>
) : CoroutineRunner(), NERoomChatController, IDestroyable {
  /**
   * Null or empty id disables the controller for its whole life; this check is what makes the
   * later chatroomId!! calls hold inside guarded blocks.
   */
  private val isSupported = !chatroomId.isNullOrEmpty()

  private val imRepository by lazy {
    RepositoryCenter.ofRepo(IMRepository::class.java)
  }

  /**
   * When unsupported, the action never runs and a non-null callback gets code -1 instead.
   */
  private fun <T> ensureSupportedThenRun(callback: NECallback<T>?, action: () -> Unit) {
    if (isSupported()) {
      action()
    } else {
      callback?.onResult(-1, "Feature unsupported")
    }
  }

  private val messageListener = object : IMChatroomMessageListener {
    override fun onReceiveIMChatroomMessage(
      chatroomId: String,
      messages: List<IMChatroomMessage>
    ) {
      // Events for any other chatroom are dropped, so only this room's messages reach its
      // listeners.
      if (this@NERoomChatControllerImpl.chatroomId != chatroomId) return
      // mapNotNull drops every message that is neither text nor custom; the display name falls
      // back from the IM nickname to the room member found by sender uuid, then to an empty
      // string.
      val chatMessages = messages.mapNotNull {
        val (senderUuid, toAccounts) = parseChatroomMessageExtension(it.senderExtension)
        when (it) {
          is IMChatroomTextMessage -> RoomTextMessages(
            senderUuid,
            it.fromNick ?: roomData.uid2members[senderUuid]?.name ?: "",
            toAccounts,
            it.text,
            it.time
          )

          is IMChatroomCustomMessage -> RoomCustomMessages(
            senderUuid,
            it.fromNick ?: roomData.uid2members[senderUuid]?.name ?: "",
            toAccounts,
            it.attachStr,
            it.time
          )

          else -> null
        }
      }
      // Listeners are not called for a batch in which no message could be converted.
      if (chatMessages.isNotEmpty()) {
        roomListenerRegistry.notifyListeners { it.onReceiveChatroomMessages(chatMessages) }
      }
    }
  }

  /**
   * Registration happens only for a usable chatroom id.
   */
  init {
    if (isSupported()) {
      imRepository.addChatroomMessageListener(messageListener)
    }
  }

  override fun isSupported(): Boolean = isSupported
  /**
   * Leaves with a null callback, so the result of leaving is not reported to anyone.
   */
  override fun destroy() {
    imRepository.removeChatroomMessageListener(messageListener)
    leaveChatroom(null)
  }

  override fun joinChatroom(callback: NECallback<Unit>?) {
    ensureSupportedThenRun(callback) {
      imRepository.joinChatroom(chatroomId!!, roomData.localMember.name, callback)
    }
  }

  override fun leaveChatroom(callback: NECallback<Unit>?) {
    // Success is reported as soon as the leave call returns, without waiting for a server result;
    // a null id reports failure.
    if (chatroomId != null) {
      imRepository.leaveChatroom(chatroomId)
      callback?.successWith(Unit)
    } else callback?.failure()
  }

  override fun fetchChatroomMembers(
    type: NEChatroomMemberQueryType,
    limit: Int,
    callback: NECallback<List<NEChatroomMember>>?
  ) {
    // The mapping is done before the support check, so it also runs when the call is then
    // rejected.
    val iMType = when(type) {
      NEChatroomMemberQueryType.GUEST_ASC -> MemberQueryType.GUEST_ASC
      NEChatroomMemberQueryType.GUEST_DESC -> MemberQueryType.GUEST_DESC
      NEChatroomMemberQueryType.NORMAL -> MemberQueryType.NORMAL
      NEChatroomMemberQueryType.ONLINE_NORMAL -> MemberQueryType.ONLINE_NORMAL
    }
    ensureSupportedThenRun(callback) {
      // Offset 0 with limit n asks for the first n members in the order chosen by the query type.
      imRepository.fetchChatRoomMembers(chatroomId!!, iMType, 0, limit, object : NECallback2<List<ChatRoomMember>>() {
        override fun onSuccess(data: List<ChatRoomMember>?) {
          val members = mutableListOf<NEChatroomMember>()
          // Each member keeps only its nick and avatar; a null list is reported as error -1.
          if (data != null) {
            for (member in data) {
              members.add(NEChatroomMember(member.nick, member.avatar))
            }
            callback?.onResult(0, "Success", members)
          } else {
            callback?.onResult(-1, "fetchChatRoomMembers but data is empty")
          }
        }

        // A failed fetch is passed on, so the caller always gets an answer.
        override fun onError(code: Int, message: String?) {
          callback?.onResult(code, message, null)
        }
      })
    }
  }

  private fun sendTextMessageInner(
    receivers: List<String>?,
    message: String,
    callback: NECallback<Unit>?
  ) {
    // For receivers ["a","b"] the extension becomes {fromAccount: local uuid, toAccounts:
    // ["a","b"]}; a null or empty list leaves out toAccounts, so the receiver sees it as a
    // broadcast.
    val extension = hashMapOf<String, Any>(EXTENSION_KEY_FROM_ACCOUNT to roomData.localMember.userUuid)
    if (!receivers.isNullOrEmpty()) {
      extension[EXTENSION_KEY_TO_ACCOUNTS] = receivers
    }
    ensureSupportedThenRun(callback) {
      // Receivers are de-duplicated for sending, e.g. ["a","b","a"] becomes ["a","b"], while the
      // extension keeps the list as given.
      imRepository.sendChatroomTextMessage(
        chatroomId!!,
        receivers?.toSet()?.toList(),
        message,
        extension,
        callback
      )
    }
  }

  override fun sendBroadcastTextMessage(message: String, callback: NECallback<Unit>?) {
    // A null receiver list marks a broadcast to the whole chatroom.
    sendTextMessageInner(null, message, callback)
  }

  override fun sendGroupTextMessage(
    userUuids: List<String>,
    message: String,
    callback: NECallback<Unit>?
  ) {
    sendTextMessageInner(userUuids, message, callback)
  }

  override fun sendDirectTextMessage(
    userUuid: String,
    message: String,
    callback: NECallback<Unit>?
  ) {
    // A one-element list makes a direct message share the group path.
    sendTextMessageInner(listOf(userUuid), message, callback)
  }

  // Reads the sender uuid and the optional receiver list from a message's sender extension
  fun parseChatroomMessageExtension(extension: Map<String, Any?>?): Pair<String, List<String>?> {
    // A missing fromAccount gives an empty sender uuid and a missing toAccounts gives null, e.g.
    // {fromAccount:"u1"} yields ("u1", null).
    return ((extension?.get(EXTENSION_KEY_FROM_ACCOUNT) ?: "") as String) to
      (extension?.get(EXTENSION_KEY_TO_ACCOUNTS) as List<String>?)
  }

  internal fun updateMyChatroomNickname(nickname: String) {
    // With no callback, a call on an unsupported controller does nothing and reports nothing.
    ensureSupportedThenRun<Unit>(null) {
      imRepository.updateMyChatroomInfo(chatroomId!!, nickname)
    }
  }

  companion object {
    private const val EXTENSION_KEY_FROM_ACCOUNT = "fromAccount"
    private const val EXTENSION_KEY_TO_ACCOUNTS = "toAccounts"
    private const val TAG = "RoomChatController"
  }
}
