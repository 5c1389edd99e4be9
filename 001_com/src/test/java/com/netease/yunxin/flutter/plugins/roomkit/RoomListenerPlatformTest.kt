package com.netease.yunxin.flutter.plugins.roomkit

import android.app.Application
import com.netease.nimlib.sdk.NIMClient
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.RoomKitTestEnv
import com.netease.yunxin.kit.roomkit.call
import com.netease.yunxin.kit.roomkit.waitFor
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Room events reach the Dart side as the messages Pigeon sends on the room's RoomEventSink. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomListenerPlatformTest {
  /** A Pigeon class as Dart decodes it: its type byte and its fields. */
  data class Obj(val type: Int, val fields: List<Any?>)

  /** The Dart side's reading of the standard codec: type bytes from 128 on are Pigeon classes. */
  private object DartCodec : StandardMessageCodec() {
    /**
     * Kotlin's Byte is signed, so a Pigeon type byte such as 0x89 arrives here as a negative
     * value.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
      // The mask turns the signed byte back into 0..255, so 0x89 reads as 137 rather than -119 and
      // the check below sees it.
      val t = type.toInt() and 0xff
      @Suppress("UNCHECKED_CAST")
      return if (t >= 128) Obj(t, readValue(buffer) as List<Any?>) else super.readValueOfType(type, buffer)
    }
  }

  /**
   * Each test gets its own environment, and tearDown finishes it.
   */
  private val env = RoomKitTestEnv("grace", "grace-token")

  @After fun tearDown() = env.finish()

  @Test
  fun roomEventsReachDart() {
    env.start()
    val messenger = DartMessenger()
    // The handlers fill this list while waitFor reads it, so access to it is synchronised.
    val dart = java.util.Collections.synchronizedList(mutableListOf<Pair<String, List<Any?>>>())
    fun sent(method: String) = dart.filter { it.first == method }.map { it.second }
    listOf("onMemberJoinRoom", "onMemberLeaveRoom", "onMemberJoinChatroom", "onMemberAudioMuteChanged",
      "onReceiveChatroomMessages", "onRoomPropertiesChanged", "onRoomEnd").forEach { method ->
      messenger.setMessageHandler("dev.flutter.pigeon.RoomEventSink.$method") { message, reply ->
        @Suppress("UNCHECKED_CAST")
        dart += method to (DartCodec.decodeMessage(message) as List<Any?>)
        // Each message gets a reply, so the Pigeon send on the platform side completes.
        reply.reply(null)
      }
    }
    val room = env.createAndJoin("dart-1")
    room.addRoomListener(RoomListenerPlatform("dart-1", Pigeon.RoomEventSink(messenger)))

    env.server.joinAs("dart-1", "bob", "Bob")
    waitFor { sent("onMemberJoinRoom").isNotEmpty() }
    // Unmute comes first. Waiting for its event before muting fixes the order the assertion below
    // checks.
    assertEquals(0, call<Unit> { room.rtcController.unmuteMyAudio(it) }.code)
    waitFor { sent("onMemberAudioMuteChanged").size == 1 }
    assertEquals(0, call<Unit> { room.rtcController.muteMyAudio(it) }.code)
    assertEquals(0, call<Unit> { room.chatController.joinChatroom(it) }.code)
    NIMClient.server().sendChatRoomText("cr-dart-1", "bob", "Bob", "hi", mapOf("fromAccount" to "bob", "toAccounts" to listOf("grace")))
    assertEquals(0, call<Unit> { room.updateRoomProperty("topic", "plans", null, it) }.code)
    assertEquals(0, call<Unit> { room.kickMemberOut("bob", it) }.code)
    // One wait covers the events from the chatroom join, the chat message and the kick.
    waitFor { sent("onMemberLeaveRoom").isNotEmpty() && sent("onReceiveChatroomMessages").isNotEmpty() && sent("onMemberJoinChatroom").isNotEmpty() }
    assertEquals(0, call<Unit> { room.endRoom(it) }.code)
    waitFor { sent("onRoomEnd").isNotEmpty() }

    val member = Obj(137, listOf("member", 100L, false))
    assertEquals(listOf(listOf(Obj(132, listOf("dart-1",
      listOf(Obj(134, listOf("bob", "Bob", member, false, false, false, false, false, false, emptyMap<String, String>()))),
      null)))), sent("onMemberJoinRoom"))
    // Mute is sent as isOn: unmute first (on), then mute (off).
    assertEquals(listOf(true, false).map { listOf(Obj(130, listOf("dart-1", "grace", "grace", it))) },
      sent("onMemberAudioMuteChanged"))
    val chat = sent("onReceiveChatroomMessages").single().single() as Obj
    val message = (chat.fields[1] as List<*>).single() as Obj
    // Field 4 is compared with itself, so its value is not checked. Every other field must match
    // exactly.
    assertEquals(Obj(135, listOf(0L, "bob", "Bob", listOf("grace"), message.fields[4], "hi", null)), message)
    assertEquals("dart-1", chat.fields[0])
    assertEquals(listOf(listOf(Obj(133, listOf("dart-1", null, mapOf("topic" to "plans"))))), sent("onRoomPropertiesChanged"))
    assertEquals(listOf(listOf(Obj(132, listOf("dart-1", null, listOf("bob"))))), sent("onMemberLeaveRoom"))
    assertEquals(listOf(listOf(Obj(132, listOf("dart-1", null, listOf("grace"))))), sent("onMemberJoinChatroom"))
    // onRoomEnd carries plain values, not a Pigeon class.
    assertEquals(listOf(listOf("dart-1", "CLOSE_BY_MEMBER")), sent("onRoomEnd"))
  }
}
