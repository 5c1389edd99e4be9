package com.netease.yunxin.kit.roomkit

import android.app.Application
import com.netease.nimlib.sdk.NIMClient
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Initialise and log in, and the token errors that end or flag a session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthTest {
  private val env = RoomKitTestEnv("carol", "carol-token")
  private val recorder = Recorder()
  private val listener = recorder.listener<NEAuthListener>()

  @After fun tearDown() {
    // Removed so that no events after this test are recorded into this recorder.
    env.auth.removeAuthListener(listener)
    env.finish()
  }

  private fun createRoom(uuid: String) =
    call<Unit> { env.rooms.createRoom(NECreateRoomParams(uuid, uuid, 1), NECreateRoomOptions(), it) }

  @Test
  fun loginAndTokenErrors() {
    // The kit must be initialised before any login.
    assertEquals(0, env.initialize().code)
    assertTrue(env.kit.isInitialized)
    env.auth.addAuthListener(listener)
    // A wrong token is refused by the room server and leaves the kit logged out.
    assertEquals(402, call<Unit> { env.auth.login("carol", "wrong", it) }.code)
    assertFalse(env.auth.isLoggedIn())
    assertEquals(0, call<Unit> { env.auth.login("carol", "carol-token", it) }.code)
    assertTrue(env.auth.isLoggedIn())
    // An expired token only flags the session.
    env.server.expireToken("carol")
    // An expired token is answered 1026 and keeps the session, unlike the 402 below, which ends
    // it.
    assertEquals(1026, createRoom("auth-1").code)
    waitFor { recorder.calls.contains("onAuthEvent(TOKEN_EXPIRED)") }
    assertTrue(env.auth.isLoggedIn())
    // A token the server no longer accepts ends it.
    env.server.addAccount("carol", "carol-token-2")
    assertEquals(402, createRoom("auth-2").code)
    // The logout that follows a 402 is asynchronous, so wait rather than assert at once.
    waitFor { !env.auth.isLoggedIn() }
    assertTrue(recorder.calls.contains("onAuthEvent(INCORRECT_TOKEN)"))
    // Logged out, a request carries no token: it is answered as one with a wrong token.
    assertEquals(402, createRoom("auth-3").code)
  }

  @Test
  fun imKickEndsTheSession() {
    env.start()
    env.auth.addAuthListener(listener)
    NIMClient.server().kick("carol")
    waitFor { !env.auth.isLoggedIn() }
    // The listener is added after start, so only the kick-out and the logout it causes are
    // recorded, in that order.
    assertEquals(listOf("onAuthEvent(KICK_OUT)", "onAuthEvent(LOGGED_OUT)"), recorder.calls)
  }
}
