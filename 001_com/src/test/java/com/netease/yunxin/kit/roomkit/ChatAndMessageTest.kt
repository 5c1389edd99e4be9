package com.netease.yunxin.kit.roomkit

import android.app.Application
import com.netease.nimlib.sdk.NIMClient
import com.netease.yunxin.kit.roomkit.api.NEChatroomMemberQueryType
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember
import com.netease.yunxin.kit.roomkit.api.service.NECustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Chat in the room's chatroom, and custom messages through the message channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatAndMessageTest {
  private lateinit var env: RoomKitTestEnv

  /**
   * Each test gets a started environment, logged in as erin.
   */
  @Before fun setUp() { env = RoomKitTestEnv("erin", "erin-token").start() }

  @After fun tearDown() = env.finish()

  @Test
  fun chat() {
    val room = env.createAndJoin("chat-1")
    val received = mutableListOf<NERoomChatMessage>()
    val recorder = Recorder()
    // The recorder handles every other callback. Chat messages are only collected here and are not
    // recorded.
    room.addRoomListener(object : NERoomListener by recorder.listener<NERoomListener>() {
      override fun onReceiveChatroomMessages(messages: List<NERoomChatMessage>) { received += messages }
    })
    // Sending before entering the chatroom is refused by the IM service.
    assertEquals(403, call<Unit> { room.chatController.sendBroadcastTextMessage("too early", it) }.code)
    assertEquals(0, call<Unit> { room.chatController.joinChatroom(it) }.code)
    // The room server hears of the entry from the IM server and tells the room's members.
    waitFor { recorder.named("onMemberJoinChatroom").isNotEmpty() }
    assertEquals(listOf("onMemberJoinChatroom([erin])"), recorder.named("onMemberJoinChatroom"))
    assertTrue(room.localMember.isInChatroom)
    assertEquals(0, call<Unit> { room.chatController.sendBroadcastTextMessage("hello", it) }.code)
    // Here room chat-1's chatroom on the IM server is cr-chat-1. The extension names the sender
    // and the recipients.
    NIMClient.server().sendChatRoomText("cr-chat-1", "bob", "Bob", "hi erin", mapOf("fromAccount" to "bob", "toAccounts" to listOf("erin")))
    waitFor { received.size == 2 }
    // erin's own message comes back to her too, and the order follows the sends.
    assertEquals(listOf("erin" to "hello", "bob" to "hi erin"), received.map { it.fromUserUuid to (it as NERoomChatTextMessage).text })
    // The toAccounts extension reaches the message as its recipient list.
    assertEquals(listOf("erin"), received[1].toUserUuidList)
    val members = call<List<NEChatroomMember>> { room.chatController.fetchChatroomMembers(NEChatroomMemberQueryType.GUEST_DESC, 10, it) }
    // erin is the only one in the chatroom; bob sent from the server without entering it.
    assertEquals(listOf("erin"), members.data!!.map { it.nick })
    // No callback is passed, so the leave is confirmed through the IM server's member list.
    room.chatController.leaveChatroom(null)
    waitFor { NIMClient.server().chatRoomMembers("cr-chat-1").isEmpty() }
    waitFor { recorder.named("onMemberLeaveChatroom") == listOf("onMemberLeaveChatroom([erin])") }
    assertFalse(room.localMember.isInChatroom)
    // Out of the chatroom, the member list cannot be fetched; the caller is told.
    assertEquals(1000, call<List<NEChatroomMember>> { room.chatController.fetchChatroomMembers(NEChatroomMemberQueryType.NORMAL, 10, it) }.code)
    // A room without a chatroom answers the fetch as unsupported.
    val plain = env.createAndJoin("no-chat-1", chatroom = false)
    // -1 marks a room with no chatroom, unlike 1000 for a chatroom the member has not entered.
    assertEquals(-1, call<List<NEChatroomMember>> { plain.chatController.fetchChatroomMembers(NEChatroomMemberQueryType.NORMAL, 10, it) }.code)
  }

  @Test
  fun messageChannel() {
    env.createAndJoin("chat-2")
    val received = mutableListOf<NECustomMessage>()
    val listener = object : NEMessageChannelListener {
      override fun onReceiveCustomMessage(message: NECustomMessage) { received += message }
    }
    env.kit.getMessageChannelService().addMessageChannelListener(listener)
    // The finally block removes the listener even when an assertion fails.
    try {
      assertEquals(0, call<Unit> { env.kit.getMessageChannelService().sendCustomMessage("chat-2", "erin", 10001, "ping", it) }.code)
      waitFor { received.isNotEmpty() }
      // erin sends to herself in chat-2, so the same message comes back to her listener.
      assertEquals(NECustomMessage("chat-2", "erin", 10001, "ping"), received.single())
      // Only members of the room can be messaged.
      assertEquals(1006, call<Unit> { env.kit.getMessageChannelService().sendCustomMessage("chat-2", "nobody", 10001, "x", it) }.code)
    } finally {
      env.kit.getMessageChannelService().removeMessageChannelListener(listener)
    }
  }
}
