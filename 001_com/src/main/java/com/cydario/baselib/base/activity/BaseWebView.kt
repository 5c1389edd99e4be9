/*
 * Configures a WebView on construction with JavaScript, DOM storage, database and app cache
 * enabled, and can draw a thin horizontal progress bar driven by its own inner chrome client.
 * loadMessageUrl may add the bar, starts the load, then installs a client that keeps link
 * navigation inside this view. The nullable bar field is shared between addProgressBar and the
 * chrome client's progress callback. destroy clears the cache before the platform teardown.
 */
package com.cydario.baselib.base.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.cydario.baselib.R

/**
 * Effect : 封装WebView
 */
@SuppressLint("SetJavaScriptEnabled")
class BaseWebView : WebView {

    /**  进度条  */
    private var mProgressBar: ProgressBar? = null

    @JvmOverloads
    constructor(context: Context, attrs:AttributeSet? = null) : super(context, attrs) {
        initContext()
    }

    /**
     * 添加顶部进度条
     */
    private fun addProgressBar() {
        mProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        // The bar is 5 pixels tall at position 0,0, pinned to the top edge.
        mProgressBar?.setLayoutParams(AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0))
        mProgressBar?.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.base_view_webview_progress_layer))
        addView(mProgressBar)
        // The inner client, which dereferences mProgressBar with !!, is installed only here, so
        // its progress callback runs only after the bar exists.
        webChromeClient = WebChromeClient()
        mProgressBar?.visibility = VISIBLE
        // Starting at 20 shows some progress before the first callback, and onProgressChanged only
        // moves the bar above this value.
        mProgressBar?.progress = 20
    }

    /** 简单清理  */
    private fun destroyWebView() {
        try {
            // Any exception from clearing the cache is swallowed so destroy still reaches
            // super.destroy.
            clearCache(true)
        } catch (ignored: Exception) {}
    }

    /** 简单配置  */
    private fun initContext() {
        requestFocus(View.FOCUS_DOWN)
        settings.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            // The app cache path points to a webCache folder under the external storage root.
            setAppCachePath(cacheDirPath)
            setSupportZoom(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
            setAppCacheEnabled(true)
            loadsImagesAutomatically = true
            useWideViewPort = true//设置此属性，可任意比例缩放
            // This second assignment replaces NARROW_COLUMNS from above, so SINGLE_COLUMN is the
            // layout that takes effect.
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setLoadWithOverviewMode(true)//自适应缩放到手机屏幕大小
        }
    }

    override fun destroy() {
        destroyWebView()
        super.destroy()
    }

    /**
     * 加载网页链接
     * @param isProgress 是否加载进度条
     */
    fun loadMessageUrl(url: String, isProgress: Boolean = true) {
        // With isProgress false, no bar and no inner chrome client are added, so progress is not
        // shown.
        if (isProgress)
            addProgressBar()
        super.loadUrl(url)
        // Returning true after calling loadUrl makes each followed link load in this same view
        // instead of being handed elsewhere.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                loadUrl(url)
                return true
            }
        }
    }

    inner class WebChromeClient : android.webkit.WebChromeClient() {
        /**
         * If decoding the resource throws, the platform's default poster is used instead.
         */
        override fun getDefaultVideoPoster(): Bitmap? =
                try {
                    BitmapFactory.decodeResource(resources, R.mipmap.nav_ico_back)
                } catch (e: Exception) {
                    super.getDefaultVideoPoster()
                }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar is hidden; below 100 it is made visible again and only advanced past
            // 20, so a value of 15 leaves it at 20 while 45 sets it to 45.
            if (newProgress >= 100) {
                mProgressBar!!.visibility = View.GONE//加载完成
            } else {
                if (mProgressBar!!.visibility != View.VISIBLE) mProgressBar?.visibility = View.VISIBLE//开始加载
                if (newProgress > 20) mProgressBar?.progress = newProgress//正在加载
            }
            super.onProgressChanged(view, newProgress)
        }

    }

    companion object {
        /**  Web缓存路径  */
        private val cacheDirPath = "${Environment.getExternalStorageDirectory()}/webCache/"
    }
}
