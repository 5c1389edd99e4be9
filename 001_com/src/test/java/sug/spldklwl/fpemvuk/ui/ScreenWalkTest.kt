/*
 * Walks the app from its launch screen to its settings screen on a 360x740 dp phone, after
 * starting AppServer and publishing its URL as the app.server.url system property. After each step
 * it checks that every visible view with an id has a positive size and lies on the screen.
 * windows() gathers the open windows, tap() clicks a view in the topmost window that holds it, and
 * tapInto() follows the started intent into a newly built activity. The shared current activity
 * must be set before windows(), tap() or tapInto() run.
 */
package sug.spldklwl.fpemvuk.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import com.cydario.login.ui.activity.LoginActivity
import com.netease.yunxin.kit.meeting.sampleapp.MainActivity
import com.netease.yunxin.kit.meeting.sampleapp.MeetingSettingsActivity
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.netease.yunxin.kit.meeting.sampleapp.idleMain
import com.netease.yunxin.kit.meeting.sampleapp.mine.FeedBackActivity
import com.netease.yunxin.kit.meeting.sampleapp.mine.SettingActivity
import com.netease.yunxin.kit.meeting.sampleapp.mine.UserInfoActivity
import com.netease.yunxin.kit.meeting.sampleapp.utils.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sug.spldklwl.fpemvuk.server.AppServer

/** Walks the app by touch from its first screen on a 360x740 dp phone: every shown view with an id has room on it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    private val server = AppServer()
    private lateinit var current: Activity

    @Before
    fun setUp() {
        System.setProperty("app.server.url", server.start())
        // Stored before the launch activity is built, so that the activity can read it when it is
        // created.
        SPUtils.getInstance().put("isFirst", true)
    }

    @After
    fun tearDown() = server.stop()

    /** The current activity's window and the dialogs shown over it. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // mViews holds the root view of every window added through the process's window manager,
        // including those of earlier activities.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>)
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
            .filter { (it.layoutParams as WindowManager.LayoutParams).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION || it === current.window.decorView }
            .sortedBy { (it.layoutParams as WindowManager.LayoutParams).type }
    }

    private fun assertFits(screen: String, view: View) {
        if (view.visibility != View.VISIBLE) return
        // Robolectric never lays a WebView out; the dialog keeps its room
        if (view.id != View.NO_ID && view !is WebView) {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            val metrics = view.resources.displayMetrics
            val name = view.resources.getResourceEntryName(view.id)
            assertTrue("$screen: $name is ${view.width}x${view.height} px", view.width > 0 && view.height > 0)
            // At xhdpi the screen is 720x1480 px, so a view 40 px wide at x=700 ends at 740 and
            // fails.
            assertTrue("$screen: $name at ${at.toList()} leaves the screen",
                at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= metrics.widthPixels && at[1] + view.height <= metrics.heightPixels)
        }
        // Recurses even when the parent has no id, so views with ids nested in id-less layouts are
        // still checked.
        if (view is ViewGroup) for (i in 0 until view.childCount) assertFits(screen, view.getChildAt(i))
    }

    private fun assertScreenFits(screen: String) {
        idleMain()
        windows().forEach { assertFits(screen, it) }
    }

    /**
     * Reversed so that dialogs, which have higher window types, are searched before the activity
     * beneath them. firstNotNullOf throws if no window holds the id.
     */
    private fun tap(id: Int) = windows().reversed().firstNotNullOf { it.findViewById<View>(id) }.performClick()

    /** Taps [id] and opens the activity it starts, which must be [cls]. */
    private fun <T : Activity> tapInto(id: Int, cls: Class<T>): T {
        val from = current
        tap(id)
        val intent = awaitStarted(from)
        assertEquals(cls.name, intent.component?.className)
        // Building from the captured intent gives the new activity the same extras it was started
        // with.
        return Robolectric.buildActivity(cls, intent).setup().get().also { current = it; assertScreenFits(cls.simpleName) }
    }

    private fun back(to: Activity) {
        current.finish()
        // Only the reference changes: the earlier activity is neither rebuilt nor resumed.
        current = to
    }

    @Test
    fun everyScreenFromTheStartFitsAndIsReachedByTouch() {
        current = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertScreenFits("privacy dialog")
        val login = tapInto(sug.spldklwl.fpemvuk.R.id.buttonContinue, LoginActivity::class.java)
        // The register form stays inside LoginActivity, so this is a plain tap and not tapInto().
        tap(login.mDatabind.changeButton.id)
        assertScreenFits("register")
        login.mDatabind.accountEdit.setText("walker")
        login.mDatabind.passwordEdit.setText("secret1")
        login.mDatabind.agreementCheck.isChecked = true
        val main = tapInto(login.mDatabind.loginButton.id, MainActivity::class.java)
        tapInto(R.id.infoLayout, UserInfoActivity::class.java)
        tap(R.id.nameLayout)
        assertScreenFits("name dialog")
        back(main)
        tapInto(R.id.tvItem1, FeedBackActivity::class.java)
        back(main)
        tapInto(R.id.tvItem2, MeetingSettingsActivity::class.java)
        back(main)
        tapInto(R.id.tvItem3, SettingActivity::class.java)
        tap(R.id.tvExit)
        assertScreenFits("exit dialog")
    }
}
