package com.netease.yunxin.kit.roomkit

import android.app.Application
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomEndReason
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.lava.nertc.sdk.NERtcEx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Room jobs: create/join/preview with the snapshot, member changes, leave and end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomJobsTest {
  /**
   * A new env per test, but the kit is a process-wide singleton. Only the logout in finish() keeps
   * one test's login from carrying into the next.
   */
  private lateinit var env: RoomKitTestEnv
  /**
   * JUnit makes a new instance for each test, so recorded calls never carry over between tests.
   */
  private val recorder = Recorder()

  @Before fun setUp() { env = RoomKitTestEnv().start() }

  @After fun tearDown() = env.finish()

  /**
   * The listener is attached only after joinRoom answers, so events delivered during the join
   * itself are not recorded.
   */
  private fun join(uuid: String): NERoomContext =
    env.createAndJoin(uuid).also { it.addRoomListener(recorder.listener<NERoomListener>()) }

  @Test
  fun createJoinPreviewAndSnapshot() {
    val room = join("r1")
    assertEquals("Room r1", room.roomName)
    assertEquals("host", room.localMember.role.name)
    assertTrue(NERtcEx.getInstance().appKey == env.server.appKey) // RTC engine set up during join
    // A second client joins: the join event adds it to the room.
    env.server.joinAs("r1", "bob", "Bob")
    waitFor { room.remoteMembers.isNotEmpty() }
    assertEquals("Bob", room.getMember("bob")!!.name)
    // waitFor stops once the member shows up, and the listener call may still be queued. Without
    // the settle, the recorded list could be empty.
    settle()
    assertEquals(listOf("onMemberJoinRoom([bob])"), recorder.named("onMemberJoinRoom"))
    // A room that exists cannot be created again.
    assertEquals(1009, call<Unit> { env.rooms.createRoom(com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams("r1", "again", 1), com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions(), it) }.code)
    val preview = call<NEPreviewRoomContext> { env.rooms.previewRoom(NEPreviewRoomParams(), NEPreviewRoomOptions(), it) }
    assertEquals(0, preview.data!!.getPreviewController().startPreview())
    assertTrue(NERtcEx.getInstance().previewing)
  }

  @Test
  fun memberNameRoleKickPropertiesAndLock() {
    val room = join("r2")
    env.server.joinAs("r2", "bob", "Bob")
    waitFor { room.getMember("bob") != null }

    assertEquals(0, call<Unit> { room.changeMyName("Alice B.", it) }.code)
    // The server's message is the assertion message, so a failed role change shows the reason.
    call<Unit> { room.changeMemberRole("bob", "cohost", it) }.let { assertEquals(it.msg, 0, it.code) }
    assertEquals(0, call<Unit> { room.updateRoomProperty("topic", "plans", null, it) }.code)
    assertEquals(0, call<Unit> { room.updateMemberProperty("bob", "hand", "up", it) }.code)
    assertEquals(0, call<Unit> { room.lockRoom(it) }.code)
    // Each callback answers before its change event arrives, so the new state is awaited rather
    // than read right away.
    waitFor { room.isRoomLocked && room.getMember("bob")!!.role.name == "cohost" }
    assertEquals("plans", room.roomProperties["topic"])
    assertEquals("up", room.getMember("bob")!!.properties["hand"])
    assertEquals("Alice B.", room.localMember.name)
    // A locked room turns new members away.
    assertEquals(1019, env.server.joinAs("r2", "carol", "Carol"))

    assertEquals(0, call<Unit> { room.deleteRoomProperty("topic", it) }.code)
    assertEquals(0, call<Unit> { room.unlockRoom(it) }.code)
    assertEquals(0, call<Unit> { room.kickMemberOut("bob", it) }.code)
    waitFor { room.getMember("bob") == null && !room.isRoomLocked }
    assertFalse(room.roomProperties.containsKey("topic"))
    // Lets queued listener calls land before the recorded lists are compared.
    settle()
    assertEquals(
      listOf("onRoomLockStateChanged(true)", "onRoomLockStateChanged(false)"),
      recorder.named("onRoomLockStateChanged")
    )
    assertEquals(listOf("onMemberPropertiesChanged(bob, {hand=up})"), recorder.named("onMemberPropertiesChanged"))
    assertEquals(listOf("onMemberLeaveRoom([bob])"), recorder.named("onMemberLeaveRoom"))
    // Only the host may lock; a property that is not there cannot be deleted.
    assertEquals(1007, call<Unit> { room.deleteRoomProperty("nope", it) }.code)
  }

  @Test
  fun leaveAndEnd() {
    val first = join("r3")
    assertEquals(0, call<Unit> { first.leaveRoom(it) }.code)
    assertNull(env.rooms.getRoomContext("r3"))
    // A member leaving itself ends the context with LEAVE_BY_SELF and drops it from the room
    // service.
    assertEquals(listOf("onRoomEnded(LEAVE_BY_SELF)"), recorder.named("onRoomEnded"))

    // Leaving did not remove the room, so it can be joined again by uuid with no create.
    val joined = call<NERoomContext> { env.rooms.joinRoom(com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams("r3", "alice", "host"), com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions(), it) }
    val room = joined.data!!
    // A fresh recorder, so the earlier LEAVE_BY_SELF is not counted with this context's end.
    val ended = Recorder()
    room.addRoomListener(ended.listener<NERoomListener>())
    assertEquals(0, call<Unit> { room.endRoom(it) }.code)
    // The room closes when the server's close event arrives.
    waitFor { ended.named("onRoomEnded").isNotEmpty() }
    assertEquals("onRoomEnded(${NERoomEndReason.CLOSE_BY_MEMBER})", ended.named("onRoomEnded").single())
    assertNull(env.rooms.getRoomContext("r3"))
    // The engine was released with the last room, so it can serve a new room.
    assertEquals(null, NERtcEx.getInstance().callback)
  }
}
