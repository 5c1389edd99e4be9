package com.netease.yunxin.kit.meeting.sampleapp

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cydario.commonlib.model.User
import com.netease.yunxin.kit.meeting.sampleapp.mine.FeedBackActivity
import com.netease.yunxin.kit.meeting.sampleapp.mine.SettingActivity
import com.netease.yunxin.kit.meeting.sampleapp.mine.UserInfoActivity
import com.netease.yunxin.kit.meeting.sdk.NEMeetingKit
import com.netease.yunxin.kit.meeting.sdk.NEMeetingStatus
import com.netease.yunxin.kit.meeting.sdk.NEStartMeetingParams
import com.netease.yunxin.kit.meeting.ui.NEMeetingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sug.spldklwl.fpemvuk.server.AppServer

/**
 * Drives the main screen against a local AppServer. The kit is logged in from the user uuid and
 * token put in the starting intent.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = AppServer()
    private lateinit var user: User
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Starting an activity that is not declared in the manifest now throws, so every screen a
        // click opens must be registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // This runs before registering and before building the activity, because both send
        // requests to this address.
        System.setProperty("app.server.url", server.start())
        user = storeRegisteredUser("main_user")
        // Logs out first, so the checks below prove that MainActivity's own start logged the kit
        // in.
        SdkAuthenticator.getInstance().logout(false)
        val intent = Intent().putExtra("userUuid", user.userUuid).putExtra("userToken", user.userToken)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Advances the main looper by 100 ms so work posted during setup runs.
        idleMain()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun logsTheKitInAndOpensEachOwnScreen() {
        assertTrue(SdkAuthenticator.getInstance().isLoggedIn)
        assertEquals(user.userUuid, SdkAuthenticator.getInstance().account)
        assertEquals(user.nick_name, activity.findViewById<TextView>(R.id.tvInfo).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvItem4).visibility)

        val app = shadowOf(activity.application)
        mapOf(
            R.id.infoLayout to UserInfoActivity::class.java, R.id.tvItem1 to FeedBackActivity::class.java,
            R.id.tvItem2 to MeetingSettingsActivity::class.java, R.id.tvItem3 to SettingActivity::class.java
        ).forEach { (id, screen) ->
            activity.findViewById<View>(id).performClick()
            // nextStartedActivity removes the start from the queue, so each click is checked
            // against its own start only.
            assertEquals(screen.name, app.nextStartedActivity.component?.className)
        }
    }

    @Test
    fun minimizedMeetingShowsTheBarAndATapReturnsToIt() {
        val bar = activity.findViewById<View>(R.id.meeting_minimized_layout)
        assertEquals(View.GONE, bar.visibility)
        val meeting = NEMeetingKit.getInstance().meetingService
        val params = NEStartMeetingParams()
        params.displayName = user.nick_name
        var code = -1
        // The code is checked right after this call, so the callback has to run before
        // startMeeting returns.
        meeting.startMeeting(activity, params, null) { c, _, _ -> code = c }
        assertEquals(0, code)
        val app = shadowOf(activity.application)
        val meetingScreen = Robolectric.buildActivity(NEMeetingActivity::class.java, app.nextStartedActivity).setup()

        // Back from the meeting screen minimizes the meeting rather than leaving it.
        meetingScreen.get().onBackPressed()
        idleMain()
        assertEquals(NEMeetingStatus.MEETING_STATUS_INMEETING_MINIMIZED, meeting.meetingStatus)
        assertEquals(View.VISIBLE, bar.visibility)
        // Elapsed time shows two digits per field, for example 00:00:05.
        assertTrue(activity.findViewById<TextView>(R.id.meeting_time).text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))

        bar.performClick()
        assertEquals(NEMeetingActivity::class.java.name, app.nextStartedActivity.component?.className)
        // Leaving ends the minimized state, which hides the bar again. The meeting screen is
        // destroyed only after that.
        meeting.leaveCurrentMeeting(true) { _, _, _ -> }
        idleMain()
        assertEquals(View.GONE, bar.visibility)
        meetingScreen.destroy()
    }
}
