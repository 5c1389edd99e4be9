package com.cydario.login.ui.activity

import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan
import android.text.Spanned
import com.cydario.commonlib.helper.BaseWebKitActivity
import com.cydario.commonlib.helper.ext.loginUserInfo
import com.netease.yunxin.kit.meeting.sampleapp.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sug.spldklwl.fpemvuk.server.AppServer
import sug.spldklwl.fpemvuk.ui.awaitStarted

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = AppServer()
    private lateinit var activity: LoginActivity

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        System.setProperty("app.server.url", server.start())
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
    }

    @After
    fun tearDown() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    private val binding get() = activity.mDatabind

    private fun fill(account: String, password: String, agree: Boolean = true) {
        binding.accountEdit.setText(account)
        binding.passwordEdit.setText(password)
        binding.agreementCheck.isChecked = agree
        idle()
    }

    private fun submit(): android.content.Intent {
        binding.loginButton.performClick()
        return awaitStarted(activity)
    }

    @Test
    fun buttonEnabledOnlyWithAgreementAndSixToSixteenCharPassword() {
        fill("alice", "12345", true)
        assertFalse(binding.loginButton.isEnabled)
        fill("alice", "123456", false)
        assertFalse(binding.loginButton.isEnabled)
        fill("alice", "123456", true)
        assertTrue(binding.loginButton.isEnabled)
        fill("alice", "12345678901234567", true)
        assertFalse(binding.loginButton.isEnabled)
    }

    @Test
    fun registerThenLoginOpensMainWithTheKitCredentials() {
        binding.changeButton.performClick()
        idle()
        assertEquals("注册", binding.loginButton.text.toString())
        fill("alice", "secret1")
        val main = submit()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val user = loginUserInfo()!!
        assertEquals("alice", user.user_name)
        assertEquals(user.userUuid, main.getStringExtra("userUuid"))
        assertEquals(user.userToken, main.getStringExtra("userToken"))

        // Back in login mode, a wrong password is refused with the server's message.
        binding.changeButton.performClick()
        fill("alice", "wrong12")
        binding.loginButton.performClick()
        repeat(100) { idle(); Thread.sleep(20) }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        fill("alice", "secret1")
        assertEquals(MainActivity::class.java.name, submit().component?.className)
    }

    @Test
    fun registeringATakenNameShowsTheError() {
        binding.changeButton.performClick()
        fill("bob", "secret1")
        submit()
        binding.loginButton.performClick()
        repeat(100) { idle(); Thread.sleep(20) }
        assertEquals("该账号已注册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun guestLogsInByDeviceId() {
        val guestButton = activity.window.decorView.findViewsWithText("游客登录")
        guestButton.performClick()
        assertEquals(MainActivity::class.java.name, awaitStarted(activity).component?.className)
        assertTrue(loginUserInfo()!!.user_name.startsWith("guest_"))
    }

    @Test
    fun passwordBoxShowsAndHidesThePassword() {
        val show = activity.window.decorView.findViewsWithText("显示密码")
        show.performClick()
        idle()
        assertEquals(InputType.TYPE_CLASS_TEXT, binding.passwordEdit.inputType)
        show.performClick()
        idle()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, binding.passwordEdit.inputType)
    }

    @Test
    fun privacyLinkOpensTheWebPage() {
        val text = binding.tvPrivacy.text as Spanned
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).first()
        span.onClick(binding.tvPrivacy)
        val web = shadowOf(activity.application).nextStartedActivity
        assertEquals(BaseWebKitActivity::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra("url")!!.startsWith("https://"))
    }
}

private fun View.findViewsWithText(text: String): View {
    val out = ArrayList<View>()
    findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT)
    return out.first()
}
