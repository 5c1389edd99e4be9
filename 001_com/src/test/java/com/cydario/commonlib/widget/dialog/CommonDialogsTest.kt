/*
 * Robolectric tests for the common dialog helpers and the XPopup popups, each run inside a freshly
 * built BaseWebKitActivity. Every test shows a dialog, finds its views through the activity,
 * clicks buttons and checks titles, visibility, text color, toasts and dismissal, plus the
 * callbacks recorded in events or in a local list. The picture test also checks that choosing a
 * photo starts an activity for result, and that saving writes one row to the MediaStore image
 * table.
 */
package com.cydario.commonlib.widget.dialog

import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydario.commonlib.R
import com.cydario.commonlib.helper.BaseWebKitActivity
import com.cydario.commonlib.widget.dialog.constant.PollCustomDialog
import com.cydario.commonlib.widget.dialog.constant.SaveImagePopup
import com.cydario.commonlib.widget.dialog.constant.SelectPicturePopup
import com.luck.picture.lib.tools.DoubleUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.netease.yunxin.kit.meeting.sampleapp.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    /**
     * JUnit creates a new test-class instance for each test method, so each test gets its own
     * resumed activity (setup() drives it through create, start and resume) and an empty events
     * list.
     */
    private val activity = Robolectric.buildActivity(BaseWebKitActivity::class.java).setup().get()
    private val events = ArrayList<String>()
    /**
     * Records each callback in call order, so a test can assert both which buttons fired and their
     * sequence.
     */
    private val event = object : ICustomDialog {
        override fun confirm() { events += "confirm" }
        override fun cancel() { events += "cancel" }
    }
    /**
     * These helpers look views up through the activity, so they only find dialog views attached to
     * the activity's own view tree; a lookup after dismissal returns null.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * Wraps an already built popup in an XPopup builder and shows it; the poll test calls this
     * twice on the same instance to reopen it.
     */
    private fun show(popup: BasePopupView) = XPopup.Builder(activity).asCustom(popup).show()

    @Test
    fun messageDialogWithoutCancelAndRedDeleteLabel() {
        // With the fourth argument false, the test expects the negative button to be GONE and the
        // positive label to be tinted color_ff3333.
        activity.showMessageDialog("删除图片", "确定删除吗?", "删除", false, event)
        assertEquals("删除图片", text(R.id.easy_dialog_title_text_view))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.easy_dialog_negative_btn).visibility)
        val ok = activity.findViewById<TextView>(R.id.easy_dialog_positive_btn)
        assertEquals(ContextCompat.getColor(activity, R.color.color_ff3333), ok.currentTextColor)
        ok.performClick()
        assertEquals(listOf("confirm"), events)
        // A null lookup shows that the click also dismissed the dialog and removed its views, not
        // only that it reported confirm.
        assertEquals(null, activity.findViewById<View>(R.id.easy_dialog_positive_btn))
    }

    @Test
    fun inputDialogToastsTheHintForBlankAndConfirmsText() {
        val inputs = ArrayList<String>()
        val input = object : ICustomInputDialog {
            override fun confirm(content: String) { inputs += content }
            override fun cancel() { inputs += "cancel" }
        }
        activity.showInputDialog("昵称", input)
        // A whitespace-only text is treated as blank, so confirm must not be called for it.
        activity.findViewById<EditText>(R.id.tvMessage).setText("  ")
        click(R.id.easy_dialog_positive_btn)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        // The dialog stays open for a correction.
        assertEquals("昵称", text(R.id.easy_dialog_title_text_view))
        activity.findViewById<EditText>(R.id.tvMessage).setText("小明")
        click(R.id.easy_dialog_positive_btn)
        // Only the second text appears: the blank click neither confirmed nor cancelled.
        assertEquals(listOf("小明"), inputs)
    }

    @Test
    fun pollDialogReportsAgreeAndDisagree() {
        // The negative button reports cancel and closes the popup. Reshowing the same instance and
        // clicking positive then reports confirm, which gives the ordered list checked at the end.
        val poll = PollCustomDialog(activity, event)
        show(poll)
        assertEquals("服务协议与隐私政策", text(R.id.easy_dialog_title_text_view))
        click(R.id.easy_dialog_negative_btn)
        assertFalse(poll.isShow)
        show(poll)
        click(R.id.easy_dialog_positive_btn)
        assertEquals(listOf("cancel", "confirm"), events)
    }

    @Test
    fun picturePopupsOpenThePickerAndSaveToTheGallery() {
        // The select popup is built with a null second argument, and its save row must be hidden.
        show(SelectPicturePopup(activity, null))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvSave).visibility)
        // Resets this static time field to 0, so the click below is not treated as too soon after
        // an earlier click in the same JVM.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        click(R.id.tvPhoto)
        // The photo row must start an activity for result with request code 188, read from the
        // Robolectric shadow of the activity.
        assertEquals(188, shadowOf(activity).nextStartedActivityForResult.requestCode)
        assertEquals(null, activity.findViewById<View>(R.id.tvPhoto))

        val save = SaveImagePopup(activity, null)
        show(save)
        click(R.id.tvSave)
        // The popup closes at once, but the insert is not asserted right after the click; the test
        // waits with awaitMain until the shadow resolver has recorded one.
        assertFalse(save.isShow)
        val inserts = shadowOf(activity.contentResolver)
        awaitMain { inserts.insertStatements.isNotEmpty() }
        // single() fails on zero or on several inserts, so exactly one image row must be written.
        val saved = inserts.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals(true, saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("common_image_"))
    }
}
