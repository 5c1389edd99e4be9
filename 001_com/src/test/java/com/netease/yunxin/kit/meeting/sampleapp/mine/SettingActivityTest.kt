package com.netease.yunxin.kit.meeting.sampleapp.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cydario.login.ui.activity.LoginActivity
import com.netease.yunxin.kit.meeting.sampleapp.MainActivity
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.netease.yunxin.kit.meeting.sampleapp.SdkAuthenticator
import com.netease.yunxin.kit.meeting.sampleapp.idleMain
import com.netease.yunxin.kit.meeting.sampleapp.storeRegisteredUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sug.spldklwl.fpemvuk.server.AppServer

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val server = AppServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun showsVersionAndLogoutAfterConfirmReturnsToLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        System.setProperty("app.server.url", server.start())
        val user = storeRegisteredUser("setting_user")
        val intent = Intent().putExtra("userUuid", user.userUuid).putExtra("userToken", user.userToken)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(SdkAuthenticator.getInstance().isLoggedIn)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("1.0", settings.findViewById<TextView>(R.id.tvVersion).text.toString())
        assertEquals("设置", settings.findViewById<TextView>(R.id.tv_title_name).text.toString())

        val exit = settings.findViewById<View>(R.id.tvExit)
        exit.performClick()
        settings.findViewById<View>(R.id.easy_dialog_negative_btn).performClick()
        assertTrue(SdkAuthenticator.getInstance().isLoggedIn)
        assertFalse(main.isFinishing)

        exit.performClick()
        assertEquals("您确定退出登录吗?", settings.findViewById<TextView>(R.id.tvMessage).text.toString())
        settings.findViewById<View>(R.id.easy_dialog_positive_btn).performClick()
        idleMain()
        assertFalse(SdkAuthenticator.getInstance().isLoggedIn)
        assertTrue(main.isFinishing)
        assertTrue(settings.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(settings.application).nextStartedActivity.component?.className)
    }
}
