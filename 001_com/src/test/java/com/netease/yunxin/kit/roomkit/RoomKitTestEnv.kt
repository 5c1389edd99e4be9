package com.netease.yunxin.kit.roomkit

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.server.RoomServer
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Result of a kit callback: code, message, data. */
data class Result<T>(val code: Int, val msg: String?, val data: T?)

/** Runs the main looper until [done] holds (the kit answers on the main thread, HTTP runs on IO). */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
  /**
   * The deadline is wall-clock time, because the paused looper's clock only moves when idleFor
   * moves it.
   */
  val end = System.currentTimeMillis() + timeoutMs
  while (!done()) {
    // Paused looper: the clock moves only when the test moves it, so delayed work needs idleFor.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
    // Checked again before the deadline, so an answer that arrives on the last round passes
    // instead of timing out.
    if (done()) return
    check(System.currentTimeMillis() < end) { "timed out" }
    // Gives the IO threads time to finish and post their answers to the main looper.
    Thread.sleep(5)
  }
}

/** Calls [call] with a callback and waits for its answer. */
fun <T> call(call: (NECallback<T>) -> Unit): Result<T> {
  // The callback runs on the main looper, which waitFor drives on this thread, so the plain var
  // needs no locking.
  var result: Result<T>? = null
  call(NECallback { code, msg, data -> result = Result(code, msg, data) })
  waitFor { result != null }
  // Not null here: waitFor only returns once the callback has run, and throws on timeout.
  return result!!
}

/** Lets posted work (room events, delayed listener calls) run. */
fun settle(ms: Long = 150) {
  // Always runs for the full time, even when nothing is posted.
  val end = System.currentTimeMillis() + ms
  while (System.currentTimeMillis() < end) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
    Thread.sleep(5)
  }
}

/**
 * One room server on 127.0.0.1 for the test JVM: the kit, like the app, keeps the first server address
 * it was initialised with (its HTTP client is built once).
 */
object SharedRoomServer {
  /**
   * Lazy: the server starts on first use and stays up for every later test in the JVM. Accounts
   * added by earlier tests stay registered.
   */
  val server: RoomServer by lazy { RoomServer("test-app-key").start() }
}

/** The kit initialised against the room server, logged in as [user]. */
class RoomKitTestEnv(val user: String = "alice", val token: String = "alice-token") {
  val app: Application = RuntimeEnvironment.getApplication()
  val server = SharedRoomServer.server.apply { addAccount(user, token) }
  val kit: NERoomKit = NERoomKit.getInstance()
  val auth: NEAuthService get() = kit.getAuthService()
  val rooms: NERoomService get() = kit.getRoomService()

  fun initialize(serverConfig: NEServerConfig? = null): Result<Unit> = call {
    // serverConfig may be null, and the server URL always goes in through extras.
    kit.initialize(app, NERoomKitOptions(appKey = server.appKey, serverConfig = serverConfig, extras = mapOf("serverUrl" to server.url)), it)
  }

  fun start(serverConfig: NEServerConfig? = null): RoomKitTestEnv {
    initialize(serverConfig).let { assertEquals(it.msg, 0, it.code) }
    call<Unit> { auth.login(user, token, it) }.let { assertEquals(it.msg, 0, it.code) }
    return this
  }

  fun createAndJoin(roomUuid: String, role: String = "host", live: Boolean = false, chatroom: Boolean = true): NERoomContext {
    val created = call<Unit> {
      rooms.createRoom(NECreateRoomParams(roomUuid, "Room $roomUuid", 1), NECreateRoomOptions(enableLive = live, enableChatroom = chatroom, enableWhiteboard = true), it)
    }
    assertEquals(created.msg, 0, created.code)
    val joined = call<NERoomContext> { rooms.joinRoom(NEJoinRoomParams(roomUuid, user, role), NEJoinRoomOptions(), it) }
    assertEquals(joined.msg, 0, joined.code)
    // Join-time events are applied before the caller attaches its own listeners, so they never
    // reach those listeners.
    settle()
    return joined.data!!
  }

  fun finish() {
    // Skipped when login never succeeded, so a test that failed early still tears down.
    if (auth.isLoggedIn()) call<Unit> { auth.logout(it) }
  }
}

/** A listener of any kit listener interface that records each call as "name(arg, …)". */
class Recorder {
  /**
   * Synchronized because listener calls may come from threads other than the test thread.
   */
  val calls: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

  /**
   * Reified so the interface class is known at run time for the proxy. Every non-Object method
   * returns null, so this only fits listener methods returning Unit or an object. equals, hashCode
   * and toString go by identity, so registries can find and remove the proxy.
   */
  inline fun <reified T> listener(): T =
    java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
      when (m.name) {
        "equals" -> proxy === args?.get(0)
        "hashCode" -> System.identityHashCode(proxy)
        "toString" -> "Recorder"
        else -> { calls.add("${m.name}(${args.orEmpty().joinToString { describe(it) }})"); null }
      }
    } as T

  /**
   * Members show as their uuid and lists are bracketed. For example, a list holding member "bob"
   * gives "[bob]".
   */
  fun describe(arg: Any?): String = when (arg) {
    is com.netease.yunxin.kit.roomkit.api.NERoomMember -> arg.uuid
    is List<*> -> arg.joinToString(",", "[", "]") { describe(it) }
    else -> arg.toString()
  }

  /**
   * Matching on "name(" keeps a method whose name starts with another method's name from being
   * counted under it.
   */
  fun named(name: String) = calls.filter { it.startsWith("$name(") }
}
