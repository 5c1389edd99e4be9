/*
 * Robolectric tests of room kit parsing and configuration. They check which event class
 * RoomEventFactory builds for each cmd and type, how GsonBuilder.gson maps room and member
 * property JSON into typed fields and extraProperties, and how ServerConfig.selectServer and
 * NEServerConfig.fromJson read server settings. The last test checks how a joined room reacts to
 * an event whose sequence skips ahead. The first three tests only parse strings; the last starts a
 * RoomKitTestEnv, injects an event through NIMClient.server().passthrough and counts the requests
 * recorded by env.server.
 */
package com.netease.yunxin.kit.roomkit

import android.app.Application
import com.netease.nimlib.sdk.NIMClient
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.model.NEIMServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberJoinRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberLeaveRtcChannelEvent
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.NonSequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventFactory
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.CommonSequenceRoomEvent
import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder
import com.netease.yunxin.kit.roomkit.impl.repository.ServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the jobs rest on: event parsing and sequence gaps, property JSON, server selection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomRulesTest {

  @Test
  fun roomEventParsing() {
    // The cast throws if the factory returns any other type or null, so it doubles as the check
    // that cmd 30 with type R gives a member-join event.
    val join = RoomEventFactory.parseEvent(
      """{"cmd":30,"type":"R","sequence":7,"roomUuid":"r","data":{"members":[{"userName":"B","userUuid":"b","role":"member",
        "rtcUid":"5","clientType":"android","properties":{"states":{"rtcState":2},"hand":{"value":"up","time":3}},
        "streams":{"audio":{"value":1,"time":1}}}],"operatorMember":{"userUuid":"b","userName":"B","role":"member"}}}"""
    ) as MemberJoinRoomEvent
    assertEquals(7, join.sequence)
    val member = join.detail.members.single()
    // rtcState 2 inside the states property must read as being in the RTC channel.
    assertTrue(member.properties.states!!.isInRtcChannel)
    // A key other than states, here hand, is kept in extraProperties with its value and time.
    assertEquals("up", member.properties.extraProperties!!["hand"]!!.value)
    // An audio stream whose value is 1 must read as audio on.
    assertTrue(member.streams.isAudioOn)
    // This suffix lacks the opening brace and the cmd field; each check below prepends them, so
    // cmd 31 gives {"cmd":31,"type":"R","sequence":8,...}.
    val rtc = """"type":"R","sequence":8,"roomUuid":"r","data":{"members":[]}}"""
    assertTrue(RoomEventFactory.parseEvent("""{"cmd":31,$rtc""") is MemberJoinRtcChannelEvent)
    assertTrue(RoomEventFactory.parseEvent("""{"cmd":32,$rtc""") is MemberLeaveRtcChannelEvent)
    // Unknown sequenced commands stay sequenced; others are not; malformed ones are dropped.
    assertTrue(RoomEventFactory.parseEvent("""{"cmd":77,"type":"R","sequence":1,"roomUuid":"r"}""") is CommonSequenceRoomEvent)
    assertTrue(RoomEventFactory.parseEvent("""{"cmd":77,"type":"N","roomUuid":"r"}""") is NonSequenceRoomEvent)
    // An event with no cmd yields null rather than an event object.
    assertNull(RoomEventFactory.parseEvent("""{"type":"R"}"""))
  }

  @Test
  fun propertyDeserializers() {
    // The JSON mixes keys with typed fields (chatRoom, wbSharingUuid, live) and plain keys (topic,
    // obj), to check where each one lands.
    val room = GsonBuilder.gson.fromJson(
      """{"chatRoom":{"chatRoomId":"c1","roomCreatorId":"a"},"wbSharingUuid":{"value":"a"},"topic":{"value":"x","time":5},
        "obj":{"value":{"n":1}},"live":{"pushUrl":"p","liveLayout":2,"state":2,"liveChatRoomIndependent":false}}""",
      RoomProperties::class.java
    )
    assertEquals("c1", room.chatroom!!.chatroomId)
    assertEquals("a", room.wbSharingUuid!!.value)
    // The exact map equality shows that only topic reaches extraProperties: obj, whose value is a
    // JSON object rather than a string, is left out, and the typed keys are not copied there.
    assertEquals(mapOf("topic" to ("x" to 5L)), room.extraProperties!!.mapValues { it.value.value to it.value.time })
    // liveLayout 2 must map to FOCUS, and state 2 must map to STARTED.
    assertEquals(NERoomLiveLayout.FOCUS, room.live!!.liveLayout)
    assertEquals(NERoomLiveState.STARTED, room.live!!.state)
    // In member properties, chatroomState 2 must read as being in the chatroom, and k becomes an
    // extra property.
    val member = GsonBuilder.gson.fromJson("""{"states":{"chatroomState":2},"k":{"value":"v","time":1}}""", MemberProperties::class.java)
    assertTrue(member.states!!.isInChatroom)
    assertEquals("v", member.extraProperties!!["k"]!!.value)
  }

  @Test
  fun serverSelectionAndConfig() {
    // A full URL argument is used as given, the name test selects a second fixed URL, and null
    // selects a third.
    assertEquals("http://127.0.0.1:1/", ServerConfig.selectServer("k", "http://127.0.0.1:1/").serverUrl)
    assertEquals("https://dev.api.example/", ServerConfig.selectServer("k", "test").serverUrl)
    assertEquals("https://api.example/", ServerConfig.selectServer("k", null).serverUrl)
    val config = NEServerConfig.fromJson(
      """{"roomKitServerConfig":{"roomServer":"http://127.0.0.1:2/"},"imServerConfig":{"lbs":"l","comm_enca":2,"nego_key_neca":8}}"""
    )!!
    assertEquals("http://127.0.0.1:2/", config.roomKitServerConfig!!.roomServer)
    // The numeric codes map to enums: comm_enca 2 to AES and nego_key_neca 8 to RSA_OAEP_256.
    assertEquals(NEIMServerConfig.SymmetryType.AES, config.imServerConfig!!.commEnca)
    assertEquals(NEIMServerConfig.AsymmetricType.RSA_OAEP_256, config.imServerConfig!!.negoKeyNeca)
    // Malformed JSON must give null instead of throwing.
    assertNull(NEServerConfig.fromJson("{not json"))
  }

  @Test
  fun sequenceGapRefetchesTheSnapshot() {
    // The try/finally makes sure the environment is shut down even when an assertion or wait
    // fails.
    val env = RoomKitTestEnv("dave", "dave-token").start()
    try {
      val room = env.createAndJoin("rules-1")
      // Counts snapshot requests for this room, so the test can tell that exactly one refetch
      // followed the injected event.
      fun snapshots() = env.server.requests.count { it.endsWith("/rooms/rules-1/snapshot") }
      val before = snapshots()
      // An event far ahead of the room's sequence is not applied; the room state is fetched again.
      NIMClient.server().passthrough("dave",
        """{"cmd":10,"type":"R","sequence":50,"roomUuid":"rules-1","data":{"properties":{"x":{"value":"1","time":1}},
          "operatorMember":{"userUuid":"dave","userName":"dave","role":"host"}}}""")
      waitFor { snapshots() == before + 1 }
      settle()
      // x reached the client only in the injected event, and never through a property update
      // request, so its absence shows the skipped event was not applied.
      assertNull(room.roomProperties["x"])
      // The next event in order is applied.
      assertEquals(0, call<Unit> { room.updateRoomProperty("y", "2", null, it) }.code)
      waitFor { room.roomProperties["y"] == "2" }
    } finally {
      env.finish()
    }
  }
}
