/*
 * Turns custom pass-through room events into NECustomMessage objects for registered listeners, and
 * sends custom messages through the message repository. Receiving starts only after the first
 * initialization, when one coroutine begins collecting the room repository's event flow. Each
 * event is filtered and parsed in handleMessageEvents, then passed to every listener in the shared
 * registry. Both repositories are looked up lazily from RepositoryCenter on first use.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.google.gson.Gson
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NECustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.impl.model.CustomPassThroughEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer
import com.netease.yunxin.kit.roomkit.impl.repository.MessageRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.launch

/**
 * 消息通道服务实现类
 */
class MessageChannelServiceImpl :
  CoroutineRunner(), InitializeAwareService, NEMessageChannelService {

  companion object {
    const val TAG = "MessageChannelService"
  }

  /**
   * Shared by add/remove and the event collector, so listeners added at any time get later
   * messages.
   */
  private val messageListenerRegistry = ListenerRegistry<NEMessageChannelListener>()
  /**
   * Lazy, so the RepositoryCenter lookup waits until the event collector or a send first touches
   * it.
   */
  private val roomRepository: RoomRepository by lazy {
    RepositoryCenter.ofRepo(RoomRepository::class.java)
  }
  private val messageRepository: MessageRepository by lazy {
    RepositoryCenter.ofRepo(MessageRepository::class.java)
  }
  private val gson = Gson()

  override fun addMessageChannelListener(listener: NEMessageChannelListener) {
    messageListenerRegistry.addListener(listener)
  }

  /**
   * Collection starts only on the first initialization; starting it on every initialization would
   * launch another collector and deliver each message more than once.
   */
  override fun onInitializeComplete(isFirstInitialize: Boolean) {
    if (isFirstInitialize) {
      startListeningMessageEvents()
    }
  }

  override fun removeMessageChannelListener(listener: NEMessageChannelListener) {
    messageListenerRegistry.removeListener(listener)
  }

  override fun sendCustomMessage(
    roomUuid: String,
    userUuid: String,
    commandId: Int,
    data: String,
    callback: NECallback<Unit>
  ) {
    // The repository send runs inside this wrapper, which is given the caller's callback; launch
    // also receives the callback.
    performActionIfInitializedOrFail(callback) {
      launch(callback) { messageRepository.sendMessage(roomUuid, userUuid, commandId, data) }
    }
  }

  private fun startListeningMessageEvents() {
    // Runs on CoroutineRunner.globalScope rather than this instance's scope; collect suspends for
    // the flow's lifetime, so events are handled one at a time in order.
    CoroutineRunner.globalScope.launch { roomRepository.roomEvents.collect { handleMessageEvents(it) } }
  }

  /**
   * 处理事件订阅返回的消息根据类型做不同的消息接收处理
   */
  private fun handleMessageEvents(event: RoomEvent) {
    if (event is CustomPassThroughEvent) {
      RoomLog.i(TAG, "receive custom passThrough message: $event")
      // Only the two pass-through cmds and the deserializer's custom range produce a message; any
      // other cmd yields null and nothing is delivered.
      val message: NECustomMessage? = when (event.cmd) {
        RoomEventDeserializer.TYPE_CUSTOM_PASS_THROUGH_MESSAGE -> {
          // Defaults to the whole payload, e.g. data {"message": {"body": "hi"}} becomes "hi",
          // while a plain String payload is kept as it is; a body that is not a String throws
          // ClassCastException.
          var purposeData = event.data
          var senderUuid: String? = null
          if (event.data is Map<*, *> && event.data["message"] is Map<*, *>) {
            purposeData = (event.data["message"] as Map<*, *>)["body"] as String
          }
          // The sender stays null unless operatorMember.userUuid is a String.
          if (event.data is Map<*, *> && event.data["operatorMember"] is Map<*, *>) {
            val member = event.data["operatorMember"] as Map<*, *>
            val userUuid = member["userUuid"]
            if (userUuid is String) senderUuid = userUuid
          }
          NECustomMessage(event.roomUuid, senderUuid, event.cmd, toJsonString(purposeData))
        }
        RoomEventDeserializer.TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 -> {
          // v2 events carry no sender, and the whole payload is serialized.
          NECustomMessage(event.roomUuid, null, event.cmd, toJsonString(event.data))
        }
        in RoomEventDeserializer.MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE -> {
          // Unchecked casts: non-map data, a missing operatorMember or a non-String message throws
          // here.
          val mapObject = event.data as Map<*, *>
          val operatorMemberMapObject = mapObject["operatorMember"] as Map<*, *>
          NECustomMessage(
            event.roomUuid,
            operatorMemberMapObject["userUuid"] as String?,
            event.cmd,
            mapObject["message"] as String
          )
        }
        else -> null
      }
      // Null means the cmd matched no branch, so listeners are not called.
      if (message != null) {
        messageListenerRegistry.notifyListeners { it.onReceiveCustomMessage(message) }
      }
    }
  }

  /**
   * 当(data)消息是Map的时候通过gson转成JSON字符串，否则返回其toString()结果
   */
  private fun toJsonString(data: Any): String {
    // Strings come back unchanged, because Gson would wrap them in quotes; a map such as {a=1}
    // becomes {"a":1}, and 5 becomes "5".
    return when (data) {
      is String -> data
      is Map<*, *> -> gson.toJson(data)
      else -> data.toString()
    }
  }
}
