package com.netease.yunxin.kit.roomkit

import android.app.Application
import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The room's RTC channel: join/leave, mute, screen share, relay, subscriptions, mixing/effects, stats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RtcTest {
  private lateinit var env: RoomKitTestEnv
  /**
   * A getter, so each read returns whatever engine instance is current rather than one held from
   * setup.
   */
  private val engine get() = NERtcEx.getInstance()

  @Before fun setUp() { env = RoomKitTestEnv("frank", "frank-token").start() }

  @After fun tearDown() = env.finish()

  @Test
  fun rtcChannel() {
    val room = env.createAndJoin("rtc-1")
    val rtc = room.rtcController
    val recorder = Recorder()
    room.addRoomListener(recorder.listener<NERoomListener>())
    // Screen sharing needs the channel.
    assertEquals(-1, call<Unit> { rtc.startScreenShare(Intent(), object : MediaProjection.Callback() {}, it) }.code)

    assertEquals(0, call<Unit> { rtc.joinRtcChannel(it) }.code)
    assertTrue(engine.inChannel)
    assertEquals("rtc-1", engine.channelName)
    // The engine joins with the member's rtcUid, a string parsed to Long.
    assertEquals(room.localMember.let { (it as com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl).rtcUid!!.toLong() }, engine.uid)
    // The member flag follows a server update, so it is awaited after the engine has already
    // joined.
    waitFor { room.localMember.isInRtcChannel }

    assertEquals(0, call<Unit> { rtc.unmuteMyAudio(it) }.code)
    assertTrue(engine.localAudioEnabled)
    waitFor { room.localMember.isAudioOn }
    assertEquals(0, call<Unit> { rtc.muteMyAudio(it) }.code)
    assertFalse(engine.localAudioEnabled)
    waitFor { !room.localMember.isAudioOn }
    settle()
    // Unmute records false and mute records true. Both member arguments are the local member.
    assertEquals(listOf("onMemberAudioMuteChanged(frank, false, frank)", "onMemberAudioMuteChanged(frank, true, frank)"),
      recorder.named("onMemberAudioMuteChanged"))

    assertEquals(0, call<Unit> { rtc.startScreenShare(Intent(), object : MediaProjection.Callback() {}, it) }.code)
    assertTrue(engine.screenCapturing)
    waitFor { room.localMember.isSharingScreen }
    assertEquals("frank", rtc.getScreenSharingUserUuid())
    assertEquals(0, call<Unit> { rtc.stopScreenShare(it) }.code)
    assertFalse(engine.screenCapturing)

    // A second relay start goes through the engine's update.
    assertEquals(0, call<Unit> { rtc.startChannelMediaRelay(it) }.code)
    assertEquals(0, call<Unit> { rtc.startChannelMediaRelay(it) }.code)
    // Relay stop answers synchronously. A second stop with no relay running gets
    // ERR_INVALID_STATE.
    assertEquals(0, rtc.stopChannelMediaRelay())
    assertEquals(NERtcEx.ERR_INVALID_STATE, rtc.stopChannelMediaRelay())

    env.server.joinAs("rtc-1", "gina", "Gina")
    waitFor { room.getMember("gina") != null }
    // The engine keys subscriptions by the remote member's numeric rtcUid.
    val ginaUid = (room.getMember("gina") as com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl).rtcUid!!.toLong()
    assertEquals(0, rtc.subscribeRemoteVideoStream("gina", NEVideoStreamType.LOW))
    assertEquals(NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeLow, engine.subscribedVideo[ginaUid])
    assertEquals(0, rtc.subscribeRemoteVideoSubStream("gina"))
    // An unknown member uuid gives -1.
    assertEquals(-1, rtc.subscribeRemoteVideoStream("nobody", NEVideoStreamType.HIGH))

    // The fourth option, 80, is the send volume the engine receives.
    assertEquals(0, rtc.startAudioMixing(NERoomCreateAudioMixingOption("/sdcard/song.mp3", 1, true, 80, true, 60)))
    assertEquals("/sdcard/song.mp3", engine.audioMixing.path)
    assertEquals(80, engine.audioMixingSendVolume)
    assertEquals(0, rtc.playEffect(3, NERoomCreateAudioEffectOption("/sdcard/ding.wav", 1, false, 0, true, 100)))
    assertEquals(0, rtc.stopEffect(3))
    // The first stop removed effect 3, so stopping it again is an invalid state.
    assertEquals(NERtcEx.ERR_INVALID_STATE, rtc.stopEffect(3))
    assertEquals(0, rtc.stopAudioMixing())

    // The engine reports statistics while in the channel.
    val durations = mutableListOf<Long>()
    // Delegating to a recorder proxy means only onRtcStats needs a body.
    room.addRtcStatsListener(object : NERoomRtcStatsListener by Recorder().listener<NERoomRtcStatsListener>() {
      override fun onRtcStats(stats: NERoomRtcStats) { durations += stats.totalDuration }
    })
    // Statistics come from the engine's timer, which the paused looper only advances through
    // waitFor.
    waitFor { durations.isNotEmpty() }

    assertEquals(0, call<Unit> { rtc.leaveRtcChannel(it) }.code)
    assertFalse(engine.inChannel)
  }
}
