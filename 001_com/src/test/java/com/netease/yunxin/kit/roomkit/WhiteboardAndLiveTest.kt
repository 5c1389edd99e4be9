package com.netease.yunxin.kit.roomkit

import android.app.Application
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamTaskInfo
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardServerConfig
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Whiteboard sharing with the page bridge's join and auth, and live streaming with its push tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhiteboardAndLiveTest {
  private lateinit var env: RoomKitTestEnv
  /**
   * Nothing serves this address. The view only records the URL it was asked to load.
   */
  private val page = "http://127.0.0.1:9/whiteboard.html"

  @Before fun setUp() {
    env = RoomKitTestEnv("hana", "hana-token")
    // The whiteboard page URL reaches the kit only through the server config given at
    // initialisation.
    env.start(NEServerConfig().apply { whiteboardServerConfig = NEWhiteboardServerConfig().apply { webServer = page } })
  }

  @After fun tearDown() = env.finish()

  @Test
  fun whiteboardShareAndBridgeAuth() {
    val room = env.createAndJoin("wb-1")
    val recorder = Recorder()
    room.addRoomListener(recorder.listener<NERoomListener>())
    val wb = room.whiteboardController
    // The view is built on the application context, with no activity.
    val view = NEWhiteboardView(env.app)
    // Nobody shares yet: no canvas.
    assertEquals(-1, wb.setupWhiteboardCanvas(view))
    assertEquals(0, call<Unit> { wb.startWhiteboardShare(it) }.code)
    waitFor { wb.getWhiteboardSharingUserUuid() == "hana" }
    assertEquals(0, wb.setupWhiteboardCanvas(view))
    // Setting up the canvas loads the configured page into the view.
    assertEquals(page, shadowOf(view).lastLoadedUrl)
    // The bridge is looked up by the interface name the manager registers on the view.
    val bridge = shadowOf(view).getJavascriptInterface(WhiteboardManager.JS_INTERFACE_NAME) as WhiteboardJsBridge

    // The page asks to join, then for its auth: both answers go back into the page.
    bridge.NativeFunction("""{"action":"webPageLoaded"}""")
    // The answer to the page is posted, so it is only evaluated after the looper runs.
    settle()
    val join = shadowOf(view).lastEvaluatedJavascript
    // The join script carries the whiteboard channel "wb-" plus the room uuid, and the app key.
    assertTrue(join, join.contains("jsJoinWB") && join.contains("wb-wb-1") && join.contains(env.server.appKey))
    bridge.NativeFunction("""{"action":"webGetAuth"}""")
    settle()
    val auth = shadowOf(view).lastEvaluatedJavascript
    assertTrue(auth, auth.contains("jsSendAuth") && auth.contains("checksum") && auth.contains("nonce"))
    // Once joined, the page gets its three tool containers as setContainerOptions' one argument.
    bridge.NativeFunction("""{"action":"webJoinWBSucceed"}""")
    settle()
    // The evaluated script has the form "javascript:WebJSBridge(<json>)". Stripping the prefix and
    // the closing parenthesis leaves the JSON.
    val options = JSONObject(shadowOf(view).lastEvaluatedJavascript.removePrefix("javascript:WebJSBridge(").removeSuffix(")"))
    // param.params holds one argument: the array of three tool containers.
    assertEquals(3, options.getJSONObject("param").getJSONArray("params").getJSONArray(0).length())
    // Page errors reach the room's listeners with their code.
    bridge.NativeFunction("""{"action":"webJoinWBFailed","param":{"code":403,"msg":"denied"}}""")
    settle()
    assertEquals(listOf("onWhiteboardError(403, denied)"), recorder.named("onWhiteboardError"))

    // Stopping the share of a member who is not sharing fails with -1.
    assertEquals(-1, call<Unit> { wb.stopMemberWhiteboardShare("someone", it) }.code)
    assertEquals(0, call<Unit> { wb.stopWhiteboardShare(it) }.code)
    waitFor { wb.getWhiteboardSharingUserUuid() == null }
    // Resetting the canvas also clears the manager's shared view reference.
    assertEquals(0, wb.resetWhiteboardCanvas(view))
    assertNull(WhiteboardManager.whiteboardView)
    settle()
    assertEquals(listOf("onMemberWhiteboardStateChanged(hana, true, hana)", "onMemberWhiteboardStateChanged(hana, false, hana)"),
      recorder.named("onMemberWhiteboardStateChanged"))
  }

  @Test
  fun liveAndStreamTasks() {
    // Live needs a room created with enableLive.
    val room = env.createAndJoin("live-1", live = true)
    val recorder = Recorder()
    room.addRoomListener(recorder.listener<NERoomListener>())
    val live = room.liveController
    // The member list passed here comes back as the live info's userUuidList.
    val started = call<NERoomLiveInfo?> { live.startLive(NERoomLiveRequest("Launch", NERoomLiveLayout.GALLERY, null, listOf("hana"), null), it) }
    assertEquals(started.msg, 0, started.code)
    assertEquals(NERoomLiveState.STARTED, started.data!!.state)
    assertEquals(listOf("hana"), started.data!!.userUuidList)
    // startLive answers with its own info, but the room's live info follows a later event, so it
    // is awaited.
    waitFor { live.getLiveInfo()?.state == NERoomLiveState.STARTED }
    val updated = call<NERoomLiveInfo?> { live.updateLive(NERoomLiveRequest("Launch", NERoomLiveLayout.FOCUS, null, listOf("hana"), null), it) }
    assertEquals(NERoomLiveLayout.FOCUS, updated.data!!.liveLayout)

    // Push tasks go to the RTC engine, which needs the channel.
    assertEquals(0, call<Unit> { room.rtcController.joinRtcChannel(it) }.code)
    // The engine keys push tasks by taskId.
    val task = NERoomLiveStreamTaskInfo().apply { taskId = "t1"; streamUrl = "rtmp://127.0.0.1/x" }
    assertEquals(0, call<Unit> { live.addLiveStreamTask(task, it) }.code)
    assertEquals("rtmp://127.0.0.1/x", NERtcEx.getInstance().liveTasks["t1"]!!.url)
    // The same task is changed and sent again, so its taskId still finds the engine's entry.
    task.streamUrl = "rtmp://127.0.0.1/y"
    assertEquals(0, call<Unit> { live.updateLiveStreamTask(task, it) }.code)
    assertEquals("rtmp://127.0.0.1/y", NERtcEx.getInstance().liveTasks["t1"]!!.url)
    assertEquals(0, call<Unit> { live.removeLiveStreamTask("t1", it) }.code)
    assertTrue(NERtcEx.getInstance().liveTasks.isEmpty())

    assertEquals(0, call<Unit> { live.stopLive(it) }.code)
    waitFor { live.getLiveInfo()?.state == NERoomLiveState.ENDED }
    // A stopped live cannot be stopped again.
    assertEquals(403, call<Unit> { live.stopLive(it) }.code)
    settle()
    // updateLive changed only the layout, so exactly two state changes are recorded.
    assertEquals(listOf("onRoomLiveStateChanged(STARTED)", "onRoomLiveStateChanged(ENDED)"), recorder.named("onRoomLiveStateChanged"))
  }
}
