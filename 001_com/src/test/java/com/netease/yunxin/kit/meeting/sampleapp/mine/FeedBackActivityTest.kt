package com.netease.yunxin.kit.meeting.sampleapp.mine

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.netease.yunxin.kit.meeting.sampleapp.R
import com.netease.yunxin.kit.meeting.sampleapp.awaitMain
import com.netease.yunxin.kit.meeting.sampleapp.idleMain
import com.netease.yunxin.kit.meeting.sampleapp.jpegFile
import com.netease.yunxin.kit.meeting.sampleapp.pickImages
import com.netease.yunxin.kit.meeting.sampleapp.storeRegisteredUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import sug.spldklwl.fpemvuk.server.AppServer

@RunWith(RobolectricTestRunner::class)
class FeedBackActivityTest {
    private val server = AppServer()
    private lateinit var controller: ActivityController<FeedBackActivity>
    private lateinit var activity: FeedBackActivity
    // Children of the screen's root: title bar, content, counter, image grid, contact, submit.
    private fun child(i: Int) = (activity.mDatabind.root as ViewGroup).getChildAt(i)
    /**
     * The grid is the fourth child. Reordering the layout's children breaks every child() index
     * here.
     */
    private val grid get() = child(3) as RecyclerView

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        System.setProperty("app.server.url", server.start())
        storeRegisteredUser("feedback_user")
        controller = Robolectric.buildActivity(FeedBackActivity::class.java).setup()
        activity = controller.get()
        idleMain()
    }

    @After
    fun tearDown() = server.stop()

    private fun itemView(position: Int, id: Int): View {
        // A RecyclerView creates no view holders until it is measured and laid out. 1080×1920
        // leaves room for every tile.
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        // Positions that are not laid out return null, and !! turns that into an immediate
        // failure.
        return grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    @Test
    fun sendsTextContactAndRemainingImageThenCloses() {
        (child(1) as EditText).setText("会议中没有声音")
        (child(4) as EditText).setText("13800000000")
        idleMain()
        // The counter shows the content length out of 100: seven characters typed give 7/100.
        assertEquals("7/100", (child(2) as TextView).text.toString())

        val images = listOf("a.jpg", "b.jpg").map { LocalMedia().apply { path = jpegFile(activity, it).path } }
        pickImages(activity, itemView(0, R.id.ivImage), images)
        // Uploads finish off the main thread. Two images plus the add tile make three items.
        awaitMain { grid.adapter!!.itemCount == 3 }
        assertEquals(2, server.uploads.size)
        // The add tile sits last and keeps its delete button hidden.
        assertEquals(View.INVISIBLE, itemView(2, R.id.ivDelete).visibility)

        itemView(0, R.id.ivDelete).performClick()
        assertEquals(2, grid.adapter!!.itemCount)
        // Read before submitting. After the delete, the first item is the image that remains.
        val kept = (grid.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data[0] as String

        child(5).performClick()
        awaitMain { activity.isFinishing }
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
        val sent = server.feedback.single()
        assertEquals("会议中没有声音", sent["content"])
        assertEquals("13800000000", sent["contact"])
        // Only the remaining image's URL is sent; the deleted image is left out.
        assertEquals(kept, sent["imgs"])
        // Images are sent as URLs on the server after upload, not as local paths.
        assertTrue(kept.startsWith(server.baseUrl()))
    }

    @Test
    fun recreatedScreenKeepsOneAddTileAndEachImageOnce() {
        pickImages(activity, itemView(0, R.id.ivImage), listOf(LocalMedia().apply { path = jpegFile(activity, "a.jpg").path }))
        awaitMain { grid.adapter!!.itemCount == 2 }
        // Recreation must not add a second add tile or repeat the image: one image plus one tile
        // is still 2.
        activity = controller.recreate().get()
        idleMain()
        assertEquals(2, grid.adapter!!.itemCount)
    }

    @Test
    fun untouchedContentIsRefused() {
        child(5).performClick()
        idleMain()
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast())
        // Blank content is refused before any request reaches the server.
        assertTrue(server.feedback.isEmpty())
        assertFalse(activity.isFinishing)
    }
}
