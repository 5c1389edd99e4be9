package com.netease.yunxin.kit.roomkit

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomJobsTest {
  private lateinit var env: RoomKitTestEnv

  @Before fun setUp() { env = RoomKitTestEnv().start() }

  @After fun tearDown() = env.finish()

  @Test
  fun createJoinAndSnapshot() {
    val room = env.createAndJoin("r1")
    assertEquals("Room r1", room.roomName)
    assertEquals("alice", room.localMember.uuid)
    assertEquals("host", room.localMember.role.name)
    assertTrue(room.remoteMembers.isEmpty())
  }
}
