package com.netease.yunxin.kit.meeting.sampleapp.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cydario.commonlib.helper.ext.loginUserInfo
import com.cydario.commonlib.http.core.HttpHelper
import com.luck.picture.lib.entity.LocalMedia
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.netease.yunxin.kit.meeting.sampleapp.awaitMain
import com.netease.yunxin.kit.meeting.sampleapp.jpegFile
import com.netease.yunxin.kit.meeting.sampleapp.pickImages
import com.netease.yunxin.kit.meeting.sampleapp.storeRegisteredUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import sug.spldklwl.fpemvuk.http.SignRepository
import sug.spldklwl.fpemvuk.server.AppServer

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    private val server = AppServer()
    private lateinit var activity: UserInfoActivity

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        System.setProperty("app.server.url", server.start())
        storeRegisteredUser("info_user")
        // Built after the user is stored, so the screen shows that user's nickname.
        activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    /** The user as the server now has it (Member/info with the stored token). */
    private fun serverUser() = (runBlocking { SignRepository().getUserInfo() } as HttpHelper.Success).data!!

    @Test
    fun nicknameChangeRefusesBlankThenModifiesServerAndStore() {
        assertEquals("info_user", activity.findViewById<TextView>(R.id.tv_nickname).text.toString())
        activity.findViewById<View>(R.id.nameLayout).performClick()
        val ok = activity.findViewById<View>(R.id.tvOk)
        // A name of only spaces counts as blank and is refused.
        activity.findViewById<EditText>(R.id.etName).setText("  ")
        ok.performClick()
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.etName).setText("小明")
        ok.performClick()
        // The change goes through a request on another thread, so wait for the success toast.
        awaitMain { ShadowToast.getTextOfLatestToast() == "修改成功" }
        // The new name must reach the server, the stored login info and the screen.
        assertEquals("小明", serverUser().nick_name)
        assertEquals("小明", loginUserInfo()!!.nick_name)
        assertEquals("小明", activity.findViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    @Test
    fun pickedAvatarIsUploadedAndSetAsHeadImage() {
        val media = LocalMedia()
        // Only cutPath is set, so the upload has to come from cutPath.
        media.cutPath = jpegFile(activity, "avatar.jpg").path
        pickImages(activity, activity.findViewById(R.id.avatarLayout), listOf(media))

        awaitMain { ShadowToast.getTextOfLatestToast() == "修改成功" }
        // single() also asserts that exactly one file was uploaded.
        val path = server.uploads.keys.single()
        // The head image URL is the server base URL plus the upload path, both on the server and
        // in the stored login info.
        assertEquals(server.baseUrl() + path, serverUser().headimgurl)
        assertEquals(server.baseUrl() + path, loginUserInfo()!!.headimgurl)
    }
}
