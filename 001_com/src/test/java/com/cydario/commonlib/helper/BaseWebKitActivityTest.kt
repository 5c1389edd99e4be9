package com.cydario.commonlib.helper

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.cydario.commonlib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseWebKitActivityTest {
    private fun open(vararg extras: Pair<String, String>): BaseWebKitActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BaseWebKitActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(BaseWebKitActivity::class.java, intent).setup().get()
    }

    private fun web(a: BaseWebKitActivity) = shadowOf(a.findViewById<WebView>(R.id.webview))

    @Test
    fun contentWinsOverUrlAndBackFinishes() {
        val html = open("title" to "隐私政策", "content" to "<p>正文</p>", "url" to "http://127.0.0.1/a")
        assertEquals("隐私政策", html.findViewById<TextView>(R.id.tv_title_name).text.toString())
        val data = web(html).lastLoadDataWithBaseURL
        assertEquals("<p>正文</p>" to "text/html", data.data to data.mimeType)
        assertEquals(null, web(html).lastLoadedUrl)

        val page = open("url" to "http://127.0.0.1/a")
        assertEquals("http://127.0.0.1/a", web(page).lastLoadedUrl)
        // The back area of the title bar finishes the activity.
        page.findViewById<android.view.View>(R.id.ll_title_back_layout).performClick()
        assertTrue(page.isFinishing)
    }
}
