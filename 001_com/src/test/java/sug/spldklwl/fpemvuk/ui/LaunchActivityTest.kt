package sug.spldklwl.fpemvuk.ui

import android.os.Looper
import com.cydario.login.ui.activity.LoginActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import com.netease.yunxin.kit.meeting.sampleapp.MainActivity
import com.netease.yunxin.kit.meeting.sampleapp.storeRegisteredUser
import com.netease.yunxin.kit.meeting.sampleapp.utils.SPUtils
import sug.spldklwl.fpemvuk.R
import sug.spldklwl.fpemvuk.server.AppServer

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val server = AppServer()

    @Before
    fun setUp() {
        // Starting an activity not declared in the manifest now throws instead of passing
        // unnoticed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Must be set before any activity is built, since the app reads the server address from
        // this property.
        System.setProperty("app.server.url", server.start())
        // The consent flag lives in a process-wide store: each test starts as a first run.
        SPUtils.getInstance().put("isFirst", true)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun firstRunShowsPrivacyThenMemberInfoErrorOpensLogin() {
        // The app's module inits ran (the crash reporter was set up by AifbdCommonModuleInit).
        assertTrue(ShadowLog.getLogsForTag("CrashReport").any { it.msg.contains("YOUR_BUGLY_APP_ID") })

        // setup() runs create, start and resume, so the consent dialog is already showing.
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val app = shadowOf(activity.application)
        // Nothing is asked of the server before the user accepts.
        assertEquals(null, app.nextStartedActivity)

        dialog.findViewById<android.view.View>(R.id.buttonContinue).performClick()
        // The request runs on another thread; awaitStarted drives the looper until its result
        // starts an activity.
        val next = awaitStarted(activity)
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        // The launch screen finishes itself after routing, so back does not return to it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun validStoredTokenOpensMainAndSecondRunSkipsPrivacy() {
        // A user whose token is stored before launch, so the launch check finds it.
        val user = storeRegisteredUser("launch_user")
        val first = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.buttonContinue).performClick()
        val main = awaitStarted(first)
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(user.userUuid, main.getStringExtra("userUuid"))
        assertEquals(user.userToken, main.getStringExtra("userToken"))
        assertTrue(first.isFinishing)

        // The first run's click stored consent, so the second run shows no new dialog and the
        // count stays the same.
        val dialogsBefore = ShadowDialog.getShownDialogs().size
        val second = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, awaitStarted(second).component?.className)
        assertEquals(dialogsBefore, ShadowDialog.getShownDialogs().size)
    }
}

/** Runs the main looper until the activity starts another one (requests run on other threads). */
fun awaitStarted(activity: android.app.Activity): android.content.Intent {
    val app = shadowOf(activity.application)
    // At most 200 rounds with 25 ms sleeps, roughly 5 s plus idle time.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        // repeat is inline, so this returns from awaitStarted itself.
        app.nextStartedActivity?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("no activity started")
}
