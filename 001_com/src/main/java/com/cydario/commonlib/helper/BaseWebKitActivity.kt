/*
 * Shows web content in a screen with a title bar and a back button. onCreate turns on hardware
 * acceleration before the base setup. onViewCreated fills the title from the "title" extra, and
 * initData picks what to load: the "content" extra as HTML first, else the "url" extra, else the
 * "type" extra. The WebView kept in a field is destroyed in onDestroy. initAssets reads an asset
 * file as UTF-8 text into a TextView and returns that text.
 */
package com.cydario.commonlib.helper

import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.cydario.baselib.base.activity.BaseActivity
import com.cydario.baselib.base.activity.BaseWebView
import com.cydario.baselib.base.viewmodel.BaseViewModel
import com.cydario.baselib.other.isEmptyBase
import com.cydario.commonlib.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

/**
 * description ：WebView
 */
class BaseWebKitActivity : BaseActivity<BaseViewModel>() {


    private var titleText: String? = null
    private var webview: BaseWebView? = null

    override fun getLayoutId(): Int {
        return R.layout.base_activity_webview_kit_layout
    }


    override fun createObserver() {
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        titleText = intent.getStringExtra("title")
        // With no "title" extra, the title view keeps the text from the layout.
        if (titleText != null) {
            findViewById<TextView>(R.id.tv_title_name).text = titleText
        }
        findViewById<LinearLayout>(R.id.ll_title_back_layout).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        val tvContent = findViewById<TextView>(R.id.tvContent)
        webview = findViewById(R.id.webview)
        val webUrl = intent.getStringExtra("url")
        val content = intent.getStringExtra("content")
        val type = intent.getStringExtra("type")
        // When both content and url are passed, only content is loaded; url is used only when
        // content is empty.
        if (!content.isEmptyBase()) {
            //html格式的内容
            webview?.loadDataWithBaseURL(null, content!!, "text/html", "UTF-8", null)
        } else if (!webUrl.isEmptyBase()) {
            //加载要跳转的web链接
            webview?.loadMessageUrl(webUrl!!)
        } else if (!type.isEmptyBase()) {
            // With only a type given, getHtml shows the loading indicator.
            getHtml(type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already on the window when the base class runs
        // its setup.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED // 硬件加速，开启GPU渲染方式
        )
        super.onCreate(savedInstanceState)
    }

    private fun getHtml(type: String?) {
        showLoading()
    }


    /** 读取asset目录下文件。
     * @return content
     */
    fun initAssets(tvContent: TextView, fileName: String?): String? {
        var content: String? = null
        try {
            // A missing asset raises IOException, which is caught, so content stays null and the
            // TextView is left unchanged.
            val inputStream = assets.open(fileName!!)
            content = getStrings(inputStream)
            tvContent.text = content
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return content
    }

    /**
     * description: inputStream转String
     */
    private fun getStrings(inputStream: InputStream): String {
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(inputStream, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // 包装字符流
        val bufferedReader = BufferedReader(reader)
        // 缓冲对象
        val sb = StringBuffer("")
        var line: String? = ""
        // If a read fails partway, the text read so far is returned.
        try {
            // readLine strips line terminators and lines are appended without them, so "a\nb"
            // comes back as "ab".
            while (bufferedReader.readLine().also { line = it } != null) {
                sb.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    override fun onDestroy() {
        // The WebView is only set once initData has run, so it may still be null here.
        webview?.destroy()
        super.onDestroy()
    }

}
